package com.selrara.ywam.config;

public final class ImageResources {
    /** Right bound for touches: 1700 less the 40 left margin, so the x mirror stays symmetric. */
    public static final int playfieldMaxX = 1660;

    private ImageResources() {}
}
