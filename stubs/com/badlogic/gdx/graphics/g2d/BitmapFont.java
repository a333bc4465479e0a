// Stand-in for libGDX's BitmapFont (com.badlogic.gdx.graphics.g2d.BitmapFont): a font of one
// size, made by FreeTypeFontGenerator. setColor(c) and setColor(r, g, b, a) set the colour;
// draw(batch, text, x, y) records the text in the frame's draw list.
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
        setColor(color.r, color.g, color.b, 1.0f);
    }

    public void setColor(float red, float green, float blue, float alpha) {
        color.r = red;
        color.g = green;
        color.b = blue;
        this.alpha = alpha;
    }

    public void draw(SpriteBatch batch, String text, float x, float y) {
        Gdx.graphics.record("text \"%s\" at %s,%s", text, x, y);
    }
}
