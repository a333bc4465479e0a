// Stand-in for libGDX's Audio module (com.badlogic.gdx.Audio): newSound and newMusic. Nothing is
// played aloud; the objects keep their state. A file that can't be loaded gives a
// NullPointerException, the failure the game's loader catches.
package com.badlogic.gdx;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

public final class Audio {

    public Sound newSound(FileHandle file) {
        check(file);
        return new Sound(file.path());
    }

    public Music newMusic(FileHandle file) {
        check(file);
        return new Music();
    }

    private static void check(FileHandle file) {
        if (!file.exists()) {
            throw new NullPointerException("Couldn't load audio file: " + file.path());
        }
    }
}
