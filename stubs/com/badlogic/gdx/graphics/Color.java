// Stand-in for libGDX's Color (com.badlogic.gdx.graphics.Color): r, g, b are red, green, blue;
// WHITE (text on a dark board) and GREEN (the level bars) are the constants the game uses.
package com.badlogic.gdx.graphics;

public final class Color {
    public static final Color WHITE = new Color(1.0f, 1.0f, 1.0f);
    public static final Color GREEN = new Color(0.0f, 1.0f, 0.0f);

    public float r;
    public float g;
    public float b;

    public Color(float red, float green, float blue) {
        r = red;
        g = green;
        b = blue;
    }
}
