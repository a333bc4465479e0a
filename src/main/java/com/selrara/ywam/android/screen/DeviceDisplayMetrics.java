/*
 * Holds one snapshot of a device's display values: pixel size, density in dpi and as a scale
 * factor, physical dots per inch on each axis, the diagonal as text, screen size in dp, and
 * whether the dimensions were already reported. Every field is final and set once in the
 * constructor, so an instance never changes after it is built. toString prints every field for
 * logging.
 */
package com.selrara.ywam.android.screen;

import com.selrara.ywam.android.errors.ResourceException;

/**
 * Class DeviceDisplayMetrics
 *
 * Represents the specific metrics of some Android device
 *
 */
public final class DeviceDisplayMetrics {

    public final int densityDpi;
    final int width;
    final int height;
    private final float logicalDensity;
    private final float xdpi;
    private final float ydpi;
    final String screenInches;
    final boolean dimensionsSent;
    private final boolean firstRunPostInstallation;
    private final int widthDp;
    public final int heightDp;

    public DeviceDisplayMetrics(
            int newWidth,
            int newHeight,
            int newDensityDpi,
            float newLogicalDensity,
            float newXdpi,
            float newYdpi,
            String newScreenInches,
            boolean newDimensionsSent,
            int newWidthDp,
            int newHeightDp) throws ResourceException {
        width             = newWidth;
        height            = newHeight;
        densityDpi        = newDensityDpi;
        logicalDensity    = newLogicalDensity;
        xdpi              = newXdpi;
        ydpi              = newYdpi;
        screenInches      = newScreenInches;
        dimensionsSent    = newDimensionsSent;
        // Not taken from any argument, so it is false in every instance.
        firstRunPostInstallation = false;
        widthDp           = newWidthDp;
        heightDp          = newHeightDp;
        // The check runs after every field is set; a zero pixel width aborts construction with
        // ResourceException, so no instance with zero width is ever returned.
        if (width == 0) {
            throw new ResourceException();
        }
    }

    @Override
    public final String toString() {
        return "DeviceDisplayMetrics{" +
                "densityDpi=" + densityDpi +
                ", width=" + width +
                ", height=" + height +
                ", logicalDensity=" + logicalDensity +
                ", xdpi=" + xdpi +
                ", ydpi=" + ydpi +
                ", screenInches='" + screenInches + '\'' +
                ", dimensionsSent=" + dimensionsSent +
                ", firstRunPostInstallation=" + firstRunPostInstallation +
                ", widthDp=" + widthDp +
                ", heightDp=" + heightDp +
                '}';
    }
}
