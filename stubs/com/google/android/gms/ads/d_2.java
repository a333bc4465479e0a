// Stand-in for an ad size.
package com.google.android.gms.ads;

public class d_2 {
    /** Banner, 320 x 50 dp. */
    public static final d_2 g = new d_2(320, 50);

    private final int width;
    private final int height;

    private d_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Width in dp. */
    public int getWidth() {
        return width;
    }

    /** Height in dp. */
    public int getHeight() {
        return height;
    }
}
