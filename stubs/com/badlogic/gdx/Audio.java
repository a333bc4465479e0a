// Stand-in for libGDX's Audio module (com.badlogic.gdx.Audio): a(file) is newSound, b(file) is
// newMusic. Nothing is played aloud; the objects keep their state. A file that can't be loaded
// gives a NullPointerException, the failure the game's loader catches.
package com.badlogic.gdx;

import com.badlogic.gdx.b.a_2;
import com.badlogic.gdx.b.b;
import com.badlogic.gdx.files.FileHandle;

public final class Audio {

    /** newSound */
    public b a(FileHandle file) {
        check(file);
        return new b(file.path());
    }

    /** newMusic */
    public a_2 b(FileHandle file) {
        check(file);
        return new a_2();
    }

    private static void check(FileHandle file) {
        if (!file.exists()) {
            throw new NullPointerException("Couldn't load audio file: " + file.path());
        }
    }
}
