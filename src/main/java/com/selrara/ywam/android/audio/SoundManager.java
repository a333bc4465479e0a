/*
 * Loads the game's sound effects and two looping music tracks, then plays, pauses, stops or
 * disposes them when asked. loadSounds must finish before any play, pause or stop call, because
 * every effect slot and both music fields start empty. A NullPointerException while loading any of
 * six required effects aborts loading with GameException, while the four optional effects may stay
 * unloaded. Effect playback and resumeMusicOne are gated by the public soundEnabled and
 * musicEnabled flags. The music1Playing and music2Playing flags record the last play, pause or
 * stop made through this class.
 */
package com.selrara.ywam.android.audio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.selrara.ywam.android.AndroidLauncher;
import com.selrara.ywam.android.errors.LauncherException;
import com.selrara.ywam.android.media.SoundEffect;
import com.selrara.ywam.error.GameException;

import java.io.File;

public final class SoundManager {

    private final AndroidLauncher launcher;

    /**
     * Both start false, so nothing is heard until other code sets them; playMusicOne ignores
     * musicEnabled.
     */
    public boolean
        soundEnabled = false
        , musicEnabled = false
    ;

    /**
     * Each effect lives in slot 0 of a one-element array, which stopAll walks with for-each loops.
     * The last four are optional and stay null if they fail on a first load.
     */
    public SoundEffect[]
        sound_upGliss = new SoundEffect[1]
        , sound_typewriterKey = new SoundEffect[1]
        , sound_crumple = new SoundEffect[1]
        , sound_klaxon = new SoundEffect[1]
        , sound_bookHit = new SoundEffect[1]
        , sound_smashLetter = new SoundEffect[1]
        , sound_bookFalling = new SoundEffect[1]
        , sound_aiTakesPoints = new SoundEffect[1]
    ;

    /**
     * Private, unlike most effects, so within this class it is played only through
     * playCarriageReturn.
     */
    private SoundEffect[]
    sound_returnCarriage = new SoundEffect[1]
    ;

    /**
     * Likewise private; played only through playInvalidWord.
     */
    private SoundEffect[]
    sound_invalidWord = new SoundEffect[1]
    ;

    /**
     * Set true by playMusicOne and resumeMusicOne and false by the matching pause or stop; stopAll
     * disposes the tracks without resetting them.
     */
    public boolean
    music1Playing = false
    , music2Playing = false
    ;

    /**
     * Null until loadSounds creates them, so the play, pause and stop methods need loadSounds to
     * have finished.
     */
    public Music
    music1
    , music2
    ;

    public SoundManager(AndroidLauncher launcher) {

        this.launcher = launcher;

    }

    /**
     * Loads in a fixed order: six required effects, then both tracks, then four optional effects.
     * A NullPointerException on a required effect throws GameException, and any RuntimeException
     * while creating a track throws LauncherException. Either exception stops loading and leaves
     * every later slot as it was.
     */
    public final void loadSounds()
    throws LauncherException, GameException {

        // Paths are internal asset paths, with the platform separator between folder and file, for
        // example sounds/up-gliss.mp3.
        String upGlissPath = "sounds" + File.separator + "up-gliss.mp3";

        try {
            sound_upGliss[0] = new SoundEffect(Gdx.audio.newSound(Gdx.files.internal(upGlissPath)), upGlissPath);
        } catch (NullPointerException moException) {
            throw new GameException();
        }

        String typewriterKeyPath = "sounds" + File.separator + "typewriter-key-shorter.mp3";

        try {
            sound_typewriterKey[0] = new SoundEffect(Gdx.audio.newSound(Gdx.files.internal(typewriterKeyPath)), typewriterKeyPath);
        } catch (NullPointerException moException) {
            throw new GameException();
        }

        String returnCarriagePath = "sounds" + File.separator + "typewriter-carriage-return-bell.mp3";

        try {
            sound_returnCarriage[0] = new SoundEffect(Gdx.audio.newSound(Gdx.files.internal(returnCarriagePath)), returnCarriagePath);
        } catch (NullPointerException moException) {
            throw new GameException();
        }

        String crumplePath = "sounds" + File.separator + "crumple-paper.mp3";

        try {
            sound_crumple[0] = new SoundEffect(Gdx.audio.newSound(Gdx.files.internal(crumplePath)), crumplePath);
        } catch (NullPointerException moException) {
            throw new GameException();
        }

        String invalidPath = "sounds" + File.separator + "invalid-word-2.mp3";

        try {
            sound_invalidWord[0] = new SoundEffect(Gdx.audio.newSound(Gdx.files.internal(invalidPath)), invalidPath);
        } catch (NullPointerException moException) {
            throw new GameException();
        }

        String klaxonPath = "sounds" + File.separator + "klaxon-5.mp3";

        try {
            sound_klaxon[0] = new SoundEffect(Gdx.audio.newSound(Gdx.files.internal(klaxonPath)), klaxonPath);
        } catch (NullPointerException moException) {
            throw new GameException();
        }

        // If loadSounds runs again, dispose() is called on the earlier music1 before the field is
        // replaced.
        if (music1 != null) {
            music1.dispose();
        }

        try {
            // The tracks sit at the asset root, not under sounds.
            music1 = Gdx.audio.newMusic(Gdx.files.internal("music-1.mp3"));
            music1.setVolume(1.0f);
            music1.setLooping();
        } catch (final RuntimeException re) {
            throw new LauncherException();
        }

        if (music2 != null) {
            music2.dispose();
        }

        try {
            music2 = Gdx.audio.newMusic(Gdx.files.internal("music-2.mp3"));
            // Half the volume given to music1.
            music2.setVolume(0.5f);
            music2.setLooping();
        } catch (final RuntimeException re) {
            throw new LauncherException();
        }

        String smashLetterPath = "sounds" + File.separator + "smash-letter.mp3";

        try {
            // Optional: on a NullPointerException the slot keeps its previous content, null on a
            // first load, which stopAll checks for.
            sound_smashLetter[0] = new SoundEffect(Gdx.audio.newSound(Gdx.files.internal(smashLetterPath)), smashLetterPath);
        } catch (final NullPointerException moException) {
            // optional sound, loading goes on without it
        }

        String bookHitPath = "sounds" + File.separator + "book-hit.wav";

        try {
            sound_bookHit[0] = new SoundEffect(Gdx.audio.newSound(Gdx.files.internal(bookHitPath)), bookHitPath);
        } catch (final NullPointerException moException) {
            // optional sound, loading goes on without it
        }

        String bookFallingPath = "sounds" + File.separator + "book-falling.mp3";

        try {
            sound_bookFalling[0] = new SoundEffect(Gdx.audio.newSound(Gdx.files.internal(bookFallingPath)), bookFallingPath);
        } catch (final NullPointerException moException) {
            // optional sound, loading goes on without it
        }

        String aiTakesPointsPath = "sounds" + File.separator + "ai-takes-points.mp3";

        try {
            sound_aiTakesPoints[0] = new SoundEffect(Gdx.audio.newSound(Gdx.files.internal(aiTakesPointsPath)), aiTakesPointsPath);
        } catch (final NullPointerException moException) {
            // optional sound, loading goes on without it
        }

    }

    /**
     * Unlike playMusicOne, does nothing while musicEnabled is false and leaves music1Playing
     * unchanged.
     */
    public final void resumeMusicOne() {

        if (musicEnabled) {
            music1.play();
            music1Playing = true;
        }

    }

    public final void playMusicOne() {

        music1.play();
        music1Playing = true;

    }

    /**
     * Uses stop rather than pause, so with libGDX Music the next play starts music2 from the
     * beginning.
     */
    public final void stopMusicTwo() {

        music2.stop();
        music2Playing = false;

    }

    public final void pauseMusicOne() {

        music1.pause();
        music1Playing = false;

    }

    public final void pauseMusicTwo() {

        music2.pause();
        music2Playing = false;

    }

    public final void playInvalidWord() {

        if (soundEnabled) {
            Sound sound = sound_invalidWord[0].sound;
            // play starts a new instance at 0.6 volume and returns its id, which is passed
            // straight to resume for that same instance.
            sound.resume(sound.play(0.6f));
        }

    }

    public final void playCarriageReturn() {

        if (soundEnabled) {
            Sound sound = sound_returnCarriage[0].sound;
            sound.resume(sound.play(0.9f));
        }

    }

    /**
     * Calls dispose() on every effect slot in the listed order; an optional effect's slot is skipped
     * when it did not load. The two tracks are handled last, and only if they were created.
     */
    public final void stopAll() {

        // The required effects are disposed without a null check, so this expects loadSounds to
        // have completed.
        for (SoundEffect effect : sound_invalidWord) {
            effect.sound.dispose();
        }

        for (SoundEffect effect : sound_typewriterKey) {
            effect.sound.dispose();
        }

        for (SoundEffect effect : sound_returnCarriage) {
            effect.sound.dispose();
        }

        for (SoundEffect effect : sound_crumple) {
            effect.sound.dispose();
        }

        for (SoundEffect effect : sound_upGliss) {
            effect.sound.dispose();
        }

        for (SoundEffect effect : sound_klaxon) {
            effect.sound.dispose();
        }

        for (SoundEffect effect : sound_bookHit) {
            if (effect != null) {
                effect.sound.dispose();
            }
        }

        for (SoundEffect effect : sound_smashLetter) {
            if (effect != null) {
                effect.sound.dispose();
            }
        }

        for (SoundEffect effect : sound_bookFalling) {
            if (effect != null) {
                effect.sound.dispose();
            }
        }

        for (SoundEffect effect : sound_aiTakesPoints) {
            if (effect != null) {
                effect.sound.dispose();
            }
        }

        if (music1 != null) {
            music1.dispose();
        }

        if (music2 != null) {
            music2.dispose();
        }

    }

}
