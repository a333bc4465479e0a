// Stand-in for libGDX's ShapeRenderer (com.badlogic.gdx.graphics.glutils.ShapeRenderer): begin,
// end, setColor, autoShapeType and projectionMatrix. line(x1, y1, x2, y2) records a line from
// x1,y1 to x2,y2 and rect(x, y, width, height) a filled rectangle; no pixels are drawn.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

public final class ShapeRenderer {

    public enum ShapeType {
        Line, Filled
    }

    public boolean autoShapeType;
    public final Matrix4 projectionMatrix = new Matrix4();
    private final Color color = new Color(1.0f, 1.0f, 1.0f);

    /** Shapes are recorded as they come, so there is nothing to start. */
    public void begin(ShapeType type) {
    }

    public void end() {
    }

    public void setColor(Color color) {
        this.color.r = color.r;
        this.color.g = color.g;
        this.color.b = color.b;
    }

    /** Colour values given before lines are drawn; with no pixels drawn they change nothing. */
    public void setColor(float first, float second) {
    }

    public void line(int x1, int y1, int x2, int y2) {
        Gdx.graphics.record("line from %d,%d to %d,%d", x1, y1, x2, y2);
    }

    public void rect(int x, int y, int width, int height) {
        Gdx.graphics.record("rect at %d,%d size %dx%d", x, y, width, height);
    }
}
