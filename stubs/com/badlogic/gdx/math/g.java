// Stand-in for libGDX's Vector2 under its obfuscated name (com.badlogic.gdx.math.g): d and e are
// x and y; b(v) subtracts, a() is the length. Every change goes through put, so that Vector2,
// which extends this class, keeps its x and y equal to d and e.
package com.badlogic.gdx.math;

public class g {
    public float d;
    public float e;

    public g() {
    }

    public g(float x, float y) {
        put(x, y);
    }

    void put(float x, float y) {
        d = x;
        e = y;
    }

    float getX() {
        return d;
    }

    float getY() {
        return e;
    }

    /** sub */
    public g b(g other) {
        put(getX() - other.getX(), getY() - other.getY());
        return this;
    }

    /** len */
    public float a() {
        return (float) Math.sqrt(getX() * getX() + getY() * getY());
    }

    @Override
    public String toString() {
        return "(" + getX() + "," + getY() + ")";
    }
}
