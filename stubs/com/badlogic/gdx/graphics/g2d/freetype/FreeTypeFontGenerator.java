// Stand-in for libGDX's FreeTypeFontGenerator
// (com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator): the font file must exist;
// generateFont(p) gives a BitmapFont of the nested FreeTypeFontParameter's size; dispose frees
// it.
package com.badlogic.gdx.graphics.g2d.freetype;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public final class FreeTypeFontGenerator {

    public static class FreeTypeFontParameter {
        public int size = 16;
        public boolean flip;
    }

    public FreeTypeFontGenerator(FileHandle file) {
        if (!file.exists()) {
            throw new RuntimeException("Couldn't load font file: " + file.path());
        }
    }

    public BitmapFont generateFont(FreeTypeFontParameter parameter) {
        return new BitmapFont(parameter.size);
    }

    public void dispose() {
    }
}
