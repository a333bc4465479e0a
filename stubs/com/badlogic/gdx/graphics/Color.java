// Stand-in for libGDX's Color (com.badlogic.gdx.graphics.Color): I, J, K are red, green, blue.
// c and l are white (text on a dark board), n is green (the level bars).
package com.badlogic.gdx.graphics;

public final class Color {
    public static final Color c = new Color(1.0f, 1.0f, 1.0f);
    public static final Color l = new Color(1.0f, 1.0f, 1.0f);
    public static final Color n = new Color(0.0f, 1.0f, 0.0f);

    public float I;
    public float J;
    public float K;

    public Color(float red, float green, float blue) {
        I = red;
        J = green;
        K = blue;
    }
}
