// Stand-in for libGDX's GL20 (com.badlogic.gdx.graphics.GL20): nothing is drawn, so clearing
// the screen does nothing.
package com.badlogic.gdx.graphics;

public final class GL20 {
    public static final int GL_COLOR_BUFFER_BIT = 0x4000;

    public void glClearColor(float red, float green, float blue, float alpha) {
    }

    public void glClear(int mask) {
    }
}
