package com.selrara.ywam.android.settings;

import android.content.SharedPreferences;

import com.selrara.ywam.android.AndroidLauncher;

import java.util.HashSet;

/**
 * Holds game settings, purchase flags and high scores, mirrored in SharedPreferences. The
 * constructor leaves prefs null, so it must be assigned before any setter or loadHighScores runs.
 */
public final class SettingsStore {
    public int soloInfinityHighScore = 0;
    public int soloTimedHighScore = 0;
    public int againstAIHighScore = 0;
    public int multiPlayerHighScore;
    public boolean isLoaded;
    public boolean hasLicence;
    public boolean hasSpiesInTheCampOne;
    public boolean hasSapper;
    public boolean hasFourTubes;
    public boolean hasExtraRow;
    public boolean hasSolo;
    public boolean hasMultiplayer;
    public boolean hasVersus;
    private boolean saving = false;
    public final AndroidLauncher launcher;
    public String orderId;
    public String fourTubesLabel;
    public int fourTubesCount;
    public String sapperLabel;
    public int sapperCount;
    public String extraRowLabel;
    public int extraCount;
    public String spiesLabel;
    public String languageCode;
    public int screenWidth;
    public int screenHeight;
    public float volume;
    public float effectsVolume;
    public float musicVolume;
    public SharedPreferences prefs;
    public boolean musicOn;
    public boolean soundOn;
    public boolean dimensionsSent;
    /**
     * Milliseconds between two steps of a game of each kind, stored under the same names.
     */
    public int infinityTimeStep;
    public int timedTimeStep;
    public int aiTimeStep;
    public static final int DEFAULT_TIME_STEP = 1000;
    /** The AI makes one move a time step, so its step is longer: a player has time to answer. */
    public static final int DEFAULT_AI_TIME_STEP = 5000;
    public HashSet<String> achievements;
    public HashSet<String> unlockedAchievements = new HashSet<String>();

    public SettingsStore(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    /**
     * commit() writes synchronously on the calling thread. Its boolean result is ignored, so a
     * failed write goes unnoticed.
     */
    public final void setLicenceOrderId(String orderId) {
        this.orderId = orderId;
        // save to prefs
        SharedPreferences.Editor ed = this.prefs.edit();
        // These key strings are the stored format. Renaming one leaves values saved under the old
        // key unread.
        ed.putString("licenceOrderId", this.orderId);
        ed.commit();
    }

    public final void loadHighScores() {
        // A key that was never written reads as 0, so a fresh install starts every high score at
        // zero.
        soloInfinityHighScore = prefs.getInt("soloInfinityHighScore", 0);
        soloTimedHighScore = prefs.getInt("soloTimedHighScore", 0);
        againstAIHighScore = prefs.getInt("againstAIHighScore", 0);
        multiPlayerHighScore = prefs.getInt("multiPlayerHighScore", 0);
        // The stored set is copied into a new HashSet because the set returned by getStringSet
        // must not be modified. A missing key yields an empty set rather than null.
        achievements = new HashSet<String>(prefs.getStringSet("cachedAchievements", new HashSet<String>()));
        unlockedAchievements.addAll(achievements);
    }

    /**
     * Reads the settings again from prefs, each under the key it is saved under. Music and sound
     * are on until the player turns them off.
     */
    public final void refresh() {
        musicOn = prefs.getBoolean("captureMusicOn", true);
        soundOn = prefs.getBoolean("soundOn", true);
        dimensionsSent = prefs.getBoolean("dimensionsSent", false);
        infinityTimeStep = prefs.getInt("infinityTimeStep", DEFAULT_TIME_STEP);
        timedTimeStep = prefs.getInt("timedTimeStep", DEFAULT_TIME_STEP);
        aiTimeStep = prefs.getInt("aiTimeStep", DEFAULT_AI_TIME_STEP);
        hasLicence = prefs.getBoolean("hasLicence", false);
        hasSpiesInTheCampOne = prefs.getBoolean("hasSpiesInTheCampOne", false);
        hasSapper = prefs.getBoolean("hasSapper", false);
        hasFourTubes = prefs.getBoolean("hasFourTubes", false);
        hasExtraRow = prefs.getBoolean("hasExtraRow", false);
        loadHighScores();
    }

    /**
     * The field changes only after commit() returns, so memory never runs ahead of the stored
     * value. The audio manager's musicEnabled follows it at once.
     */
    public final void setMusicOn(boolean musicOn) {
        // save to prefs
        SharedPreferences.Editor ed = prefs.edit();
        ed.putBoolean("captureMusicOn", musicOn);
        ed.commit();
        this.musicOn = musicOn;
        launcher.audio.musicEnabled = musicOn;
    }

    /**
     * achievements is null until loadHighScores has run, so calling this earlier throws a
     * NullPointerException at addAll. The whole set, earlier achievements with the new ones, is
     * saved as a copy: prefs keep the set they are given, and a set saved again after a change
     * would compare equal to itself and not be written.
     */
    public final void addAchievements(HashSet<String> achievements) {
        this.achievements.addAll(achievements);
        // save to prefs
        SharedPreferences.Editor ed = prefs.edit();
        ed.putStringSet("cachedAchievements", new HashSet<String>(this.achievements));
        ed.commit();
    }

    public final void setHasLicence(boolean hasLicence) {
        // save to prefs
        SharedPreferences.Editor ed = prefs.edit();
        ed.putBoolean("hasLicence", hasLicence);
        ed.commit();
        this.hasLicence = hasLicence;
    }

    public final void setHasSpiesInTheCampOne(boolean hasSpiesInTheCampOne) {
        // save to prefs
        SharedPreferences.Editor ed = prefs.edit();
        ed.putBoolean("hasSpiesInTheCampOne", hasSpiesInTheCampOne);
        ed.commit();
        this.hasSpiesInTheCampOne = hasSpiesInTheCampOne;
    }

    /**
     * Every order-id setter writes the same orderId field, so it holds whichever id was set most
     * recently.
     */
    public final void setExtraRowOrderId(String orderId) {
        this.orderId = orderId;
        // save to prefs
        SharedPreferences.Editor ed = prefs.edit();
        ed.putString("extraRowOrderId", this.orderId);
        ed.commit();
    }

    public final void setFourTubesOrderId(String orderId) {
        this.orderId = orderId;
        // save to prefs
        SharedPreferences.Editor ed = prefs.edit();
        ed.putString("fourTubesOrderId", this.orderId);
        ed.commit();
    }

    public final void setSapperOrderId(String orderId) {
        this.orderId = orderId;
        // save to prefs
        SharedPreferences.Editor ed = prefs.edit();
        ed.putString("sapperOrderId", this.orderId);
        ed.commit();
    }

    public final void setHasSapper(boolean hasSapper) {
        // save to prefs
        SharedPreferences.Editor ed = prefs.edit();
        ed.putBoolean("hasSapper", hasSapper);
        ed.commit();
        this.hasSapper = hasSapper;
    }

    public final void setHasFourTubes(boolean hasFourTubes) {
        // save to prefs
        SharedPreferences.Editor ed = prefs.edit();
        ed.putBoolean("hasFourTubes", hasFourTubes);
        ed.commit();
        this.hasFourTubes = hasFourTubes;
    }

    public final void setHasExtraRow(boolean hasExtraRow) {
        // save to prefs
        SharedPreferences.Editor ed = prefs.edit();
        ed.putBoolean("hasExtraRow", hasExtraRow);
        ed.commit();
        this.hasExtraRow = hasExtraRow;
    }

    public final void setSpiesOneOrderId(String orderId) {
        this.orderId = orderId;
        SharedPreferences.Editor ed = this.prefs.edit();
        ed.putString("spiesOneOrderId", this.orderId);
        ed.commit();
    }
}
