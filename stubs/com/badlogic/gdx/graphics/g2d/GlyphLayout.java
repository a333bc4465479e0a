// Stand-in for libGDX's GlyphLayout (com.badlogic.gdx.graphics.g2d.GlyphLayout): setText(font,
// text) measures the text as one line of glyphs 0.6 of the font size wide and the font size
// high, into width and height.
package com.badlogic.gdx.graphics.g2d;

public final class GlyphLayout {
    public float width;
    public float height;

    public void setText(BitmapFont font, String text) {
        width = 0.6f * font.size * text.length();
        height = font.size;
    }
}
