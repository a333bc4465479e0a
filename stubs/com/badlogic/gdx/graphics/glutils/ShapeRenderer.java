// Stand-in for libGDX's ShapeRenderer (com.badlogic.gdx.graphics.glutils.ShapeRenderer):
// a(type) begins, a() ends, a(colour) sets the colour, a is autoShapeType and b the projection.
// a(x1, y1, x2, y2) records a line from x1,y1 to x2,y2 when the shape type is Line and a filled
// rectangle at x1,y1 of size x2 x y2 when it is Filled; no pixels are drawn.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

public final class ShapeRenderer {

    public enum ShapeType {
        Line, Filled
    }

    public boolean a;
    public final Matrix4 b = new Matrix4();
    private final Color color = new Color(1.0f, 1.0f, 1.0f);
    private ShapeType type = ShapeType.Line;

    /** begin */
    public void a(ShapeType type) {
        this.type = type;
    }

    /** end */
    public void a() {
    }

    /** setColor */
    public void a(Color color) {
        this.color.I = color.I;
        this.color.J = color.J;
        this.color.K = color.K;
    }

    /** Colour-like values given before lines are drawn; with no pixels drawn they change nothing. */
    public void a(float first, float second) {
    }

    public void a(int x1, int y1, int x2, int y2) {
        if (type == ShapeType.Filled) {
            Gdx.graphics.record("rect at %d,%d size %dx%d", x1, y1, x2, y2);
        } else {
            Gdx.graphics.record("line from %d,%d to %d,%d", x1, y1, x2, y2);
        }
    }
}
