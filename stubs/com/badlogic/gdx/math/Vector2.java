// Stand-in for libGDX's Vector2 (com.badlogic.gdx.math.Vector2): x and y, with set, sub, nor,
// scl and len.
package com.badlogic.gdx.math;

/**
 * Only set, sub, nor, scl and len of libGDX's Vector2 are here; add, dot and others are absent.
 */
public class Vector2 {
    public float x;
    public float y;

    public Vector2() {
    }

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vector2(Vector2 other) {
        this(other.x, other.y);
    }

    public Vector2 set(Vector2 other) {
        x = other.x;
        y = other.y;
        return this;
    }

    public Vector2 sub(Vector2 other) {
        x -= other.x;
        y -= other.y;
        return this;
    }

    public Vector2 nor() {
        float length = len();
        if (length != 0) {
            x /= length;
            y /= length;
        }
        return this;
    }

    public Vector2 scl(float scale) {
        x *= scale;
        y *= scale;
        return this;
    }

    public float len() {
        return (float) Math.sqrt(x * x + y * y);
    }

    @Override
    public String toString() {
        return "(" + x + "," + y + ")";
    }
}
