// Stand-in for libGDX's Audio module (com.badlogic.gdx.Audio): a(file) is newSound, b(file) is
// newMusic. Nothing is played aloud; the file must exist, and the objects keep their state.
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
        return new a_2(file.path());
    }

    private static void check(FileHandle file) {
        if (!file.exists()) {
            throw new RuntimeException("Couldn't load audio file: " + file.path());
        }
    }
}
