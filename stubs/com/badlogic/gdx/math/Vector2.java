// Stand-in for libGDX's Vector2 (com.badlogic.gdx.math.Vector2). It is also a g (the same class
// under its obfuscated name): every change writes both x, y and d, e, and the methods read x, y.
// a(v) sets, b(v) subtracts, b() normalises, a(s) scales, a() is the length.
package com.badlogic.gdx.math;

public class Vector2 extends g {
    public float x;
    public float y;

    public Vector2() {
    }

    public Vector2(float x, float y) {
        super(x, y);
    }

    public Vector2(Vector2 other) {
        super(other.x, other.y);
    }

    @Override
    void put(float x, float y) {
        this.x = x;
        this.y = y;
        d = x;
        e = y;
    }

    @Override
    float getX() {
        return x;
    }

    @Override
    float getY() {
        return y;
    }

    /** set */
    public Vector2 a(Vector2 other) {
        put(other.x, other.y);
        return this;
    }

    /** sub */
    public Vector2 b(Vector2 other) {
        b((g) other);
        return this;
    }

    /** nor */
    public Vector2 b() {
        float length = a();
        if (length != 0) {
            put(x / length, y / length);
        }
        return this;
    }

    /** scl */
    public Vector2 a(float scale) {
        put(x * scale, y * scale);
        return this;
    }
}
