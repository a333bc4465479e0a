// Stand-in for libGDX's GL20 (com.badlogic.gdx.graphics.GL20): nothing is drawn, so clearing
// the screen does nothing.
package com.badlogic.gdx.graphics;

public final class GL20 {

    public void glClearColor(float red, float green, float blue, float alpha) {
    }

    public void glClear(int mask) {
    }
}
