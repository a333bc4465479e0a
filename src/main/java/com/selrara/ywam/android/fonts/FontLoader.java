/*
 * Loads three typefaces from the launcher's asset manager once, when constructed, and exposes them
 * as final public fields so other code reuses the same Typeface objects instead of reloading them.
 */
package com.selrara.ywam.android.fonts;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import com.selrara.ywam.android.AndroidLauncher;

public final class FontLoader {

    private final AndroidLauncher launcher;

    public final Typeface sciFlyTypeface;
    public final Typeface chunkFiveTypeface;
    public final Typeface goodTimesTypeface;

    public FontLoader(final AndroidLauncher launcher) {
        this.launcher = launcher;
        final AssetManager assets = this.launcher.getAssets();
        // Paths are relative to the app's assets folder, and the three loads run in this order.
        goodTimesTypeface = Typeface.createFromAsset(assets, "fonts/good-times-rg.ttf");
        sciFlyTypeface = Typeface.createFromAsset(assets, "fonts/sci-fly.ttf");
        chunkFiveTypeface = Typeface.createFromAsset(assets, "fonts/chunkfive.otf");
    }
}
