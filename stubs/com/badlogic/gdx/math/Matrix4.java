// Stand-in for libGDX's Matrix4 (com.badlogic.gdx.math.Matrix4): sixteen values, column-major.
package com.badlogic.gdx.math;

public final class Matrix4 {
    /**
     * Private here; libGDX exposes these values as the public val array.
     */
    private final float[] values = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    public Matrix4 set(Matrix4 other) {
        return set(other.values);
    }

    public Matrix4 set(float[] values) {
        System.arraycopy(values, 0, this.values, 0, 16);
        return this;
    }
}
