package com.selrara.ywam.curve;

/**
 * The control points of a monotone cubic spline and the tangent at each; Letter evaluates it.
 */
public final class MonotoneSpline {
    public final float[] xs;
    public final float[] ys;
    public final float[] tangents;

    public MonotoneSpline(final float[] xs, final float[] ys, final float[] tangents) {
        this.xs = xs;
        this.ys = ys;
        this.tangents = tangents;
    }
}
