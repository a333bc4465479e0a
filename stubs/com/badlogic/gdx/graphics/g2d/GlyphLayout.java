// Stand-in for libGDX's GlyphLayout (com.badlogic.gdx.graphics.g2d.GlyphLayout): setText(font,
// text) and a(font, text) measure the text as one line of glyphs 0.6 of the font size wide and
// the font size high; width and b_3 are the width, c_3 the height.
package com.badlogic.gdx.graphics.g2d;

public final class GlyphLayout {
    public float width;
    public float b_3;
    public float c_3;

    public void setText(BitmapFont font, String text) {
        width = 0.6f * font.size * text.length();
        b_3 = width;
        c_3 = font.size;
    }

    /** setText */
    public void a(BitmapFont font, String text) {
        setText(font, text);
    }
}
