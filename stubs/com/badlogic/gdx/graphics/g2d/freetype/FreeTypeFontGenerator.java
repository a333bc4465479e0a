// Stand-in for libGDX's FreeTypeFontGenerator
// (com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator): the font file must exist;
// generateFont(p) and a(p) give a BitmapFont of the parameter's size; b() disposes. The nested
// FreeTypeFontParameter's a is the size and s the flip.
package com.badlogic.gdx.graphics.g2d.freetype;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public final class FreeTypeFontGenerator {

    public static class FreeTypeFontParameter {
        public int a = 16;
        public boolean s;
    }

    public FreeTypeFontGenerator(FileHandle file) {
        if (!file.exists()) {
            throw new RuntimeException("Couldn't load font file: " + file.path());
        }
    }

    public BitmapFont generateFont(FreeTypeFontParameter parameter) {
        return new BitmapFont(parameter.a);
    }

    /** generateFont */
    public BitmapFont a(FreeTypeFontParameter parameter) {
        return generateFont(parameter);
    }

    /** dispose */
    public void b() {
    }
}
