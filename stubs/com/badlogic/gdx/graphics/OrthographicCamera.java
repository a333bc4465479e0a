// Stand-in for libGDX's OrthographicCamera (com.badlogic.gdx.graphics.OrthographicCamera):
// a(yDown, w, h) and setToOrtho(yDown, w, h) look at a w x h area from its lower left (or upper
// left when yDown) corner; f is the combined matrix that maps it onto -1..1.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;

public final class OrthographicCamera {
    public final Matrix4 f = new Matrix4();

    /** setToOrtho */
    public void a(boolean yDown, float width, float height) {
        setToOrtho(yDown, width, height);
    }

    public void setToOrtho(boolean yDown, float width, float height) {
        float[] m = new float[16];
        m[0] = 2 / width;
        m[5] = (yDown ? -2 : 2) / height;
        m[10] = -1;
        m[12] = -1;
        m[13] = yDown ? 1 : -1;
        m[15] = 1;
        f.set(m);
    }
}
