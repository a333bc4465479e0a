// Stand-in for libGDX's OrthographicCamera (com.badlogic.gdx.graphics.OrthographicCamera):
// setToOrtho(yDown, w, h) looks at a w x h area from its lower left (or upper left when yDown)
// corner; combined is the matrix that maps it onto -1..1.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;

public final class OrthographicCamera {
    public final Matrix4 combined = new Matrix4();

    public void setToOrtho(boolean yDown, float width, float height) {
        float[] m = new float[16];
        m[0] = 2 / width;
        m[5] = (yDown ? -2 : 2) / height;
        m[10] = -1;
        m[12] = -1;
        m[13] = yDown ? 1 : -1;
        m[15] = 1;
        combined.set(m);
    }
}
