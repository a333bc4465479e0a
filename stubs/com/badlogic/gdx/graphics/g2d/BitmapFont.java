// Stand-in for libGDX's BitmapFont (com.badlogic.gdx.graphics.g2d.BitmapFont): a font of one
// size, made by FreeTypeFontGenerator. setColor(c), a(c) and a(r, g, b, a) set the colour;
// a(batch, text, x, y) and draw(batch, text, x, y) record the text in the frame's draw list.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;

public final class BitmapFont {
    final int size;
    private final Color color = new Color(1.0f, 1.0f, 1.0f);
    private float alpha = 1.0f;

    public BitmapFont(int size) {
        this.size = size;
    }

    public void setColor(Color color) {
        a(color.I, color.J, color.K, 1.0f);
    }

    /** setColor */
    public void a(Color color) {
        setColor(color);
    }

    /** setColor(red, green, blue, alpha) */
    public void a(float red, float green, float blue, float alpha) {
        color.I = red;
        color.J = green;
        color.K = blue;
        this.alpha = alpha;
    }

    /** draw */
    public void a(SpriteBatch batch, String text, float x, float y) {
        draw(batch, text, x, y);
    }

    public void draw(SpriteBatch batch, String text, float x, float y) {
        Gdx.graphics.record("text \"%s\" at %s,%s", text, x, y);
    }
}
