/*
 * Computes, once, at construction, the pixel sizes of ten kinds of UI element, keyed by screen
 * density. The constructor takes the ScreenMetrics held in the launcher's display field and masks
 * the layout size class out of the launcher's resource configuration. It then runs the same
 * four-way switch on that size once per table: five switches inline and five in private init
 * methods that receive the masked size as an argument. Each matching case stores twelve results of
 * scaler.scaleHeight, one per listed density, into that table's public map. The init methods write
 * through the scaler and map fields directly, so they are called only after both have been
 * assigned.
 */
package com.selrara.ywam.android.screen;

import android.content.res.Configuration;

import com.selrara.ywam.android.AndroidLauncher;
import com.selrara.ywam.display.ScreenDensity;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Builds ten lookup tables, one per kind of UI element. Each maps a ScreenDensity to the Integer
 * that scaler.scaleHeight returns for a fixed fraction. The fraction is picked by the device's
 * layout size class and by density. Every table is filled once, in the constructor, and nothing in
 * this class recomputes it later. A change in layout size or in what scaleHeight returns is
 * therefore only picked up by building a new instance.
 */
public final class DensityScales {
    private final AndroidLauncher launcher;
    /**
     * For a recognized layout size, all 120 scaleHeight calls (ten tables times twelve densities)
     * go through this one reference. It is copied once, so assigning a new object to
     * launcher.display afterwards has no effect on this instance's scaler.
     */
    private final ScreenMetrics scaler;

    /**
     * The map references are final, but the maps are public and mutable, so any holder of this
     * object can add or replace entries. This class writes to them only during construction.
     * ConcurrentHashMap rejects null keys and null values, so every put must receive a non-null
     * density and a non-null result from scaleHeight.
     */
    public final ConcurrentHashMap<ScreenDensity, Integer> hudScales;
    /**
     * Filled by the third inline switch, after cards and before banners. Its values vary by both
     * layout size and density: density_160 is set apart on three of the four sizes.
     */
    public final ConcurrentHashMap<ScreenDensity, Integer> iconScales;
    /**
     * Filled by the fourth inline switch, between the icon and button tables. No stored value here
     * depends on the layout size or the density key.
     */
    public final ConcurrentHashMap<ScreenDensity, Integer> bannerScales;
    /**
     * Filled by initLabelScales, the second of the five init calls. Its fraction is the same in
     * every case, so the layout size only decides whether the table is filled at all.
     */
    public final ConcurrentHashMap<ScreenDensity, Integer> labelScales;
    /**
     * Filled by initPanelScales, the third init call. Like labels, it holds one fraction for all
     * sizes and densities.
     */
    public final ConcurrentHashMap<ScreenDensity, Integer> panelScales;
    /**
     * Filled by the second inline switch, right after HUD. Its only odd entry is at density_360 on
     * a normal layout, which is a different key from the density_160 exception in the HUD and icon
     * tables.
     */
    public final ConcurrentHashMap<ScreenDensity, Integer> cardScales;
    /**
     * Filled by the fifth and last inline switch, just before the init calls start.
     */
    public final ConcurrentHashMap<ScreenDensity, Integer> buttonScales;
    /**
     * Filled by initBorderScales, the first of the init calls that run at the end of the
     * constructor.
     */
    public final ConcurrentHashMap<ScreenDensity, Integer> borderScales;
    /**
     * Filled by initMarginScales, the fourth init call.
     */
    public final ConcurrentHashMap<ScreenDensity, Integer> marginScales;
    /**
     * Filled by initPaddingScales, the last call in the constructor, so it is the final table
     * written.
     */
    public final ConcurrentHashMap<ScreenDensity, Integer> paddingScales;

    /**
     * The launcher must already give a display and resources when this runs. Both are read here
     * and never read again by this class.
     */
    public DensityScales(AndroidLauncher launcher) {
        // A null launcher is stored here without complaint; the next statement then throws
        // NullPointerException when it reads display, before any map exists.
        this.launcher = launcher;

        // The scaler is read from the launcher once and kept. If display is still null here, the
        // first put throws NullPointerException. That only happens when the layout size matches
        // one of the four cases, because an undefined size never reaches scaleHeight.
        this.scaler = launcher.display;

        // The maps are created before any switch runs. An undefined layout size therefore leaves
        // ten empty maps rather than null fields, so a caller's get returns null instead of
        // failing on the field itself.
        hudScales = new ConcurrentHashMap<>();
        iconScales = new ConcurrentHashMap<>();
        bannerScales = new ConcurrentHashMap<>();
        labelScales = new ConcurrentHashMap<>();
        panelScales = new ConcurrentHashMap<>();
        cardScales = new ConcurrentHashMap<>();
        buttonScales = new ConcurrentHashMap<>();
        borderScales = new ConcurrentHashMap<>();
        marginScales = new ConcurrentHashMap<>();
        // All ten maps must exist before initBorderScales and the other init methods run, because
        // those methods put into the fields directly. Moving the init calls above this block would
        // throw NullPointerException on the first put.
        paddingScales = new ConcurrentHashMap<>();

        // Masking keeps only the size bits of screenLayout and drops the other flags packed into
        // the same int. For example, 0x22 & 0x0F gives 2, which is SCREENLAYOUT_SIZE_NORMAL. If
        // the result is SCREENLAYOUT_SIZE_UNDEFINED, no case in any of the ten switches matches
        // and every table stays empty. In that case get returns null for every density, and
        // unboxing that result straight into an int throws NullPointerException.
        int layoutSize = launcher.getResources().getConfiguration().screenLayout
            & Configuration.SCREENLAYOUT_SIZE_MASK;

        // HUD scales
        switch (layoutSize) {
            // Each case fills the same twelve densities: 120, 160, 213, 240, 280, 320, 360, 400,
            // 420, 480, 560 and 640. A lookup with any other ScreenDensity returns null.
            // Supporting one more density means adding a put to all four cases of all ten tables.
            case Configuration.SCREENLAYOUT_SIZE_SMALL: {
                // scaleHeight is called once per put, so each case calls it twelve times with the
                // same fraction. The results are stored as they are and are not recalculated on
                // lookup.
                hudScales.put(ScreenDensity.density_120, scaler.scaleHeight(0.1f));
                // On a small layout every key in this table gets the same fraction, so the density
                // key only makes a difference in the other size cases. Keys are listed in rising
                // density order here, and the other cases repeat the same order, which makes the
                // one-off exceptions easy to spot when the rows are compared side by side.
                hudScales.put(ScreenDensity.density_160, scaler.scaleHeight(0.1f));
                hudScales.put(ScreenDensity.density_213, scaler.scaleHeight(0.1f));
                hudScales.put(ScreenDensity.density_240, scaler.scaleHeight(0.1f));
                hudScales.put(ScreenDensity.density_280, scaler.scaleHeight(0.1f));
                hudScales.put(ScreenDensity.density_320, scaler.scaleHeight(0.1f));
                hudScales.put(ScreenDensity.density_360, scaler.scaleHeight(0.1f));
                hudScales.put(ScreenDensity.density_400, scaler.scaleHeight(0.1f));
                hudScales.put(ScreenDensity.density_420, scaler.scaleHeight(0.1f));
                hudScales.put(ScreenDensity.density_480, scaler.scaleHeight(0.1f));
                hudScales.put(ScreenDensity.density_560, scaler.scaleHeight(0.1f));
                hudScales.put(ScreenDensity.density_640, scaler.scaleHeight(0.1f));
            } break;

            // The break after each case block matters. Without the one above, a small layout would
            // fall into this case and every HUD key would be overwritten. density_160 would then
            // end up holding scaleHeight(0.12f) instead of scaleHeight(0.1f).
            case Configuration.SCREENLAYOUT_SIZE_NORMAL: {
                hudScales.put(ScreenDensity.density_120, scaler.scaleHeight(0.1f));
                // This is the only HUD entry in the normal case that differs from 0.1. It matches
                // the density_160 entry in the normal icon table.
                hudScales.put(ScreenDensity.density_160, scaler.scaleHeight(0.12f));
                // From density_213 onward the normal HUD row returns to 0.1, so the single
                // density_160 key is all that separates it from the small row.
                hudScales.put(ScreenDensity.density_213, scaler.scaleHeight(0.1f));
                hudScales.put(ScreenDensity.density_240, scaler.scaleHeight(0.1f));
                hudScales.put(ScreenDensity.density_280, scaler.scaleHeight(0.1f));
                hudScales.put(ScreenDensity.density_320, scaler.scaleHeight(0.1f));
                hudScales.put(ScreenDensity.density_360, scaler.scaleHeight(0.1f));
                hudScales.put(ScreenDensity.density_400, scaler.scaleHeight(0.1f));
                hudScales.put(ScreenDensity.density_420, scaler.scaleHeight(0.1f));
                hudScales.put(ScreenDensity.density_480, scaler.scaleHeight(0.1f));
                hudScales.put(ScreenDensity.density_560, scaler.scaleHeight(0.1f));
                hudScales.put(ScreenDensity.density_640, scaler.scaleHeight(0.1f));
            } break;

            // Large and extra-large HUD tables both use 0.12 for every density. Small uses 0.1
            // throughout, and normal uses 0.1 except at density_160.
            case Configuration.SCREENLAYOUT_SIZE_LARGE: {
                // Worked case, a large layout at density_213: hudScales gets scaleHeight(0.12f),
                // while iconScales, filled later, gets scaleHeight(0.1f) for the same key. HUD and
                // icon rows agree key for key on small and normal layouts but differ at eleven of
                // twelve keys on large and extra-large ones.
                hudScales.put(ScreenDensity.density_120, scaler.scaleHeight(0.12f));
                hudScales.put(ScreenDensity.density_160, scaler.scaleHeight(0.12f));
                hudScales.put(ScreenDensity.density_213, scaler.scaleHeight(0.12f));
                hudScales.put(ScreenDensity.density_240, scaler.scaleHeight(0.12f));
                hudScales.put(ScreenDensity.density_280, scaler.scaleHeight(0.12f));
                hudScales.put(ScreenDensity.density_320, scaler.scaleHeight(0.12f));
                hudScales.put(ScreenDensity.density_360, scaler.scaleHeight(0.12f));
                hudScales.put(ScreenDensity.density_400, scaler.scaleHeight(0.12f));
                hudScales.put(ScreenDensity.density_420, scaler.scaleHeight(0.12f));
                hudScales.put(ScreenDensity.density_480, scaler.scaleHeight(0.12f));
                hudScales.put(ScreenDensity.density_560, scaler.scaleHeight(0.12f));
                hudScales.put(ScreenDensity.density_640, scaler.scaleHeight(0.12f));
            } break;

            // A masked value of 4 lands here; for example, screenLayout 0x14 & 0x0F gives 4. The
            // extra-large HUD row is identical to the large row, so a change meant for both size
            // classes has to be made in both cases.
            case Configuration.SCREENLAYOUT_SIZE_XLARGE: {
                hudScales.put(ScreenDensity.density_120, scaler.scaleHeight(0.12f));
                hudScales.put(ScreenDensity.density_160, scaler.scaleHeight(0.12f));
                hudScales.put(ScreenDensity.density_213, scaler.scaleHeight(0.12f));
                hudScales.put(ScreenDensity.density_240, scaler.scaleHeight(0.12f));
                hudScales.put(ScreenDensity.density_280, scaler.scaleHeight(0.12f));
                hudScales.put(ScreenDensity.density_320, scaler.scaleHeight(0.12f));
                hudScales.put(ScreenDensity.density_360, scaler.scaleHeight(0.12f));
                hudScales.put(ScreenDensity.density_400, scaler.scaleHeight(0.12f));
                hudScales.put(ScreenDensity.density_420, scaler.scaleHeight(0.12f));
                hudScales.put(ScreenDensity.density_480, scaler.scaleHeight(0.12f));
                hudScales.put(ScreenDensity.density_560, scaler.scaleHeight(0.12f));
                // This is the last HUD put for extra-large layouts. The card switch that follows
                // tests the same layoutSize, so the same case is taken in every table.
                hudScales.put(ScreenDensity.density_640, scaler.scaleHeight(0.12f));
            } break;
        }

        // Card scales
        switch (layoutSize) {
            // Card fractions are the same in all four size cases; only the normal case differs, at
            // one density.
            case Configuration.SCREENLAYOUT_SIZE_SMALL: {
                // The card fraction of 0.455 is well above the HUD and icon range of 0.1 to 0.12,
                // and just below the banner fraction of 0.52.
                cardScales.put(ScreenDensity.density_120, scaler.scaleHeight(0.455f));
                cardScales.put(ScreenDensity.density_160, scaler.scaleHeight(0.455f));
                cardScales.put(ScreenDensity.density_213, scaler.scaleHeight(0.455f));
                cardScales.put(ScreenDensity.density_240, scaler.scaleHeight(0.455f));
                cardScales.put(ScreenDensity.density_280, scaler.scaleHeight(0.455f));
                cardScales.put(ScreenDensity.density_320, scaler.scaleHeight(0.455f));
                cardScales.put(ScreenDensity.density_360, scaler.scaleHeight(0.455f));
                cardScales.put(ScreenDensity.density_400, scaler.scaleHeight(0.455f));
                cardScales.put(ScreenDensity.density_420, scaler.scaleHeight(0.455f));
                cardScales.put(ScreenDensity.density_480, scaler.scaleHeight(0.455f));
                cardScales.put(ScreenDensity.density_560, scaler.scaleHeight(0.455f));
                cardScales.put(ScreenDensity.density_640, scaler.scaleHeight(0.455f));
            } break;

            // Only in this case does the card value depend on the density key at all. In the other
            // three cases every listed density stores the same scaleHeight(0.455f) result.
            case Configuration.SCREENLAYOUT_SIZE_NORMAL: {
                cardScales.put(ScreenDensity.density_120, scaler.scaleHeight(0.455f));
                cardScales.put(ScreenDensity.density_160, scaler.scaleHeight(0.455f));
                cardScales.put(ScreenDensity.density_213, scaler.scaleHeight(0.455f));
                cardScales.put(ScreenDensity.density_240, scaler.scaleHeight(0.455f));
                cardScales.put(ScreenDensity.density_280, scaler.scaleHeight(0.455f));
                cardScales.put(ScreenDensity.density_320, scaler.scaleHeight(0.455f));
                // This is the only card entry that differs from 0.455. It applies to density_360
                // on a normal-size layout only. Making this case uniform would change card size on
                // exactly those devices.
                cardScales.put(ScreenDensity.density_360, scaler.scaleHeight(0.44f));
                // After the density_360 exception the row returns to 0.455, so density_320 and
                // density_400, the keys on either side of it, hold the common card value.
                cardScales.put(ScreenDensity.density_400, scaler.scaleHeight(0.455f));
                cardScales.put(ScreenDensity.density_420, scaler.scaleHeight(0.455f));
                cardScales.put(ScreenDensity.density_480, scaler.scaleHeight(0.455f));
                cardScales.put(ScreenDensity.density_560, scaler.scaleHeight(0.455f));
                cardScales.put(ScreenDensity.density_640, scaler.scaleHeight(0.455f));
            } break;

            // The large and extra-large card rows are identical to the small row. For cards, the
            // switch therefore separates only normal layouts from the other three sizes, besides
            // the undefined size, which fills nothing.
            case Configuration.SCREENLAYOUT_SIZE_LARGE: {
                cardScales.put(ScreenDensity.density_120, scaler.scaleHeight(0.455f));
                cardScales.put(ScreenDensity.density_160, scaler.scaleHeight(0.455f));
                cardScales.put(ScreenDensity.density_213, scaler.scaleHeight(0.455f));
                cardScales.put(ScreenDensity.density_240, scaler.scaleHeight(0.455f));
                cardScales.put(ScreenDensity.density_280, scaler.scaleHeight(0.455f));
                cardScales.put(ScreenDensity.density_320, scaler.scaleHeight(0.455f));
                cardScales.put(ScreenDensity.density_360, scaler.scaleHeight(0.455f));
                cardScales.put(ScreenDensity.density_400, scaler.scaleHeight(0.455f));
                cardScales.put(ScreenDensity.density_420, scaler.scaleHeight(0.455f));
                cardScales.put(ScreenDensity.density_480, scaler.scaleHeight(0.455f));
                cardScales.put(ScreenDensity.density_560, scaler.scaleHeight(0.455f));
                cardScales.put(ScreenDensity.density_640, scaler.scaleHeight(0.455f));
            } break;

            // Worked case, an extra-large layout at density_360: the card entry comes from
            // scaleHeight(0.455f), whereas the same density on a normal layout uses 0.44.
            case Configuration.SCREENLAYOUT_SIZE_XLARGE: {
                cardScales.put(ScreenDensity.density_120, scaler.scaleHeight(0.455f));
                cardScales.put(ScreenDensity.density_160, scaler.scaleHeight(0.455f));
                cardScales.put(ScreenDensity.density_213, scaler.scaleHeight(0.455f));
                cardScales.put(ScreenDensity.density_240, scaler.scaleHeight(0.455f));
                cardScales.put(ScreenDensity.density_280, scaler.scaleHeight(0.455f));
                cardScales.put(ScreenDensity.density_320, scaler.scaleHeight(0.455f));
                cardScales.put(ScreenDensity.density_360, scaler.scaleHeight(0.455f));
                cardScales.put(ScreenDensity.density_400, scaler.scaleHeight(0.455f));
                cardScales.put(ScreenDensity.density_420, scaler.scaleHeight(0.455f));
                cardScales.put(ScreenDensity.density_480, scaler.scaleHeight(0.455f));
                cardScales.put(ScreenDensity.density_560, scaler.scaleHeight(0.455f));
                cardScales.put(ScreenDensity.density_640, scaler.scaleHeight(0.455f));
            } break;
        }

        // Icon scales
        switch (layoutSize) {
            // In the small case, every icon density takes 0.1, which matches the small HUD table.
            case Configuration.SCREENLAYOUT_SIZE_SMALL: {
                iconScales.put(ScreenDensity.density_120, scaler.scaleHeight(0.1f));
                iconScales.put(ScreenDensity.density_160, scaler.scaleHeight(0.1f));
                iconScales.put(ScreenDensity.density_213, scaler.scaleHeight(0.1f));
                iconScales.put(ScreenDensity.density_240, scaler.scaleHeight(0.1f));
                iconScales.put(ScreenDensity.density_280, scaler.scaleHeight(0.1f));
                iconScales.put(ScreenDensity.density_320, scaler.scaleHeight(0.1f));
                iconScales.put(ScreenDensity.density_360, scaler.scaleHeight(0.1f));
                iconScales.put(ScreenDensity.density_400, scaler.scaleHeight(0.1f));
                iconScales.put(ScreenDensity.density_420, scaler.scaleHeight(0.1f));
                iconScales.put(ScreenDensity.density_480, scaler.scaleHeight(0.1f));
                iconScales.put(ScreenDensity.density_560, scaler.scaleHeight(0.1f));
                iconScales.put(ScreenDensity.density_640, scaler.scaleHeight(0.1f));
            } break;

            // The normal icon row matches the normal HUD row at every key, so for normal layouts
            // iconScales and hudScales are built from the same twelve fractions.
            case Configuration.SCREENLAYOUT_SIZE_NORMAL: {
                iconScales.put(ScreenDensity.density_120, scaler.scaleHeight(0.1f));
                // On normal, large and extra-large layouts, density_160 takes 0.12 while every
                // other icon density takes 0.1. The small case has no such exception.
                iconScales.put(ScreenDensity.density_160, scaler.scaleHeight(0.12f));
                iconScales.put(ScreenDensity.density_213, scaler.scaleHeight(0.1f));
                iconScales.put(ScreenDensity.density_240, scaler.scaleHeight(0.1f));
                iconScales.put(ScreenDensity.density_280, scaler.scaleHeight(0.1f));
                iconScales.put(ScreenDensity.density_320, scaler.scaleHeight(0.1f));
                iconScales.put(ScreenDensity.density_360, scaler.scaleHeight(0.1f));
                iconScales.put(ScreenDensity.density_400, scaler.scaleHeight(0.1f));
                iconScales.put(ScreenDensity.density_420, scaler.scaleHeight(0.1f));
                iconScales.put(ScreenDensity.density_480, scaler.scaleHeight(0.1f));
                iconScales.put(ScreenDensity.density_560, scaler.scaleHeight(0.1f));
                iconScales.put(ScreenDensity.density_640, scaler.scaleHeight(0.1f));
            } break;

            // Unlike the large HUD row, which uses 0.12 for every key, the large icon row uses
            // 0.12 only at density_160. Eleven of the twelve keys therefore hold different
            // fractions in the two tables.
            case Configuration.SCREENLAYOUT_SIZE_LARGE: {
                iconScales.put(ScreenDensity.density_120, scaler.scaleHeight(0.1f));
                // This is the same density_160 exception as in the normal and extra-large icon
                // cases.
                iconScales.put(ScreenDensity.density_160, scaler.scaleHeight(0.12f));
                iconScales.put(ScreenDensity.density_213, scaler.scaleHeight(0.1f));
                iconScales.put(ScreenDensity.density_240, scaler.scaleHeight(0.1f));
                iconScales.put(ScreenDensity.density_280, scaler.scaleHeight(0.1f));
                iconScales.put(ScreenDensity.density_320, scaler.scaleHeight(0.1f));
                iconScales.put(ScreenDensity.density_360, scaler.scaleHeight(0.1f));
                iconScales.put(ScreenDensity.density_400, scaler.scaleHeight(0.1f));
                iconScales.put(ScreenDensity.density_420, scaler.scaleHeight(0.1f));
                iconScales.put(ScreenDensity.density_480, scaler.scaleHeight(0.1f));
                iconScales.put(ScreenDensity.density_560, scaler.scaleHeight(0.1f));
                iconScales.put(ScreenDensity.density_640, scaler.scaleHeight(0.1f));
            } break;

            // The icon rows for normal, large and extra-large are identical. The icon table
            // therefore differs between size classes only in small versus the rest, and only at
            // density_160.
            case Configuration.SCREENLAYOUT_SIZE_XLARGE: {
                iconScales.put(ScreenDensity.density_120, scaler.scaleHeight(0.1f));
                // This is the same density_160 exception as in the normal and large icon cases.
                iconScales.put(ScreenDensity.density_160, scaler.scaleHeight(0.12f));
                iconScales.put(ScreenDensity.density_213, scaler.scaleHeight(0.1f));
                iconScales.put(ScreenDensity.density_240, scaler.scaleHeight(0.1f));
                iconScales.put(ScreenDensity.density_280, scaler.scaleHeight(0.1f));
                iconScales.put(ScreenDensity.density_320, scaler.scaleHeight(0.1f));
                iconScales.put(ScreenDensity.density_360, scaler.scaleHeight(0.1f));
                iconScales.put(ScreenDensity.density_400, scaler.scaleHeight(0.1f));
                iconScales.put(ScreenDensity.density_420, scaler.scaleHeight(0.1f));
                iconScales.put(ScreenDensity.density_480, scaler.scaleHeight(0.1f));
                iconScales.put(ScreenDensity.density_560, scaler.scaleHeight(0.1f));
                iconScales.put(ScreenDensity.density_640, scaler.scaleHeight(0.1f));
            } break;
        }

        // Banner scales
        switch (layoutSize) {
            // Every size case and every density is given 0.52. The banner table therefore holds
            // one result of scaleHeight(0.52f) for each of the twelve keys, whatever the layout
            // size.
            case Configuration.SCREENLAYOUT_SIZE_SMALL: {
                bannerScales.put(ScreenDensity.density_120, scaler.scaleHeight(0.52f));
                bannerScales.put(ScreenDensity.density_160, scaler.scaleHeight(0.52f));
                bannerScales.put(ScreenDensity.density_213, scaler.scaleHeight(0.52f));
                bannerScales.put(ScreenDensity.density_240, scaler.scaleHeight(0.52f));
                bannerScales.put(ScreenDensity.density_280, scaler.scaleHeight(0.52f));
                bannerScales.put(ScreenDensity.density_320, scaler.scaleHeight(0.52f));
                bannerScales.put(ScreenDensity.density_360, scaler.scaleHeight(0.52f));
                bannerScales.put(ScreenDensity.density_400, scaler.scaleHeight(0.52f));
                bannerScales.put(ScreenDensity.density_420, scaler.scaleHeight(0.52f));
                bannerScales.put(ScreenDensity.density_480, scaler.scaleHeight(0.52f));
                bannerScales.put(ScreenDensity.density_560, scaler.scaleHeight(0.52f));
                bannerScales.put(ScreenDensity.density_640, scaler.scaleHeight(0.52f));
            } break;

            // Banner lookups ignore both the size case and the key's value. Any of the twelve
            // listed densities returns the same stored result, while a density outside that list
            // still returns null.
            case Configuration.SCREENLAYOUT_SIZE_NORMAL: {
                bannerScales.put(ScreenDensity.density_120, scaler.scaleHeight(0.52f));
                bannerScales.put(ScreenDensity.density_160, scaler.scaleHeight(0.52f));
                bannerScales.put(ScreenDensity.density_213, scaler.scaleHeight(0.52f));
                bannerScales.put(ScreenDensity.density_240, scaler.scaleHeight(0.52f));
                bannerScales.put(ScreenDensity.density_280, scaler.scaleHeight(0.52f));
                bannerScales.put(ScreenDensity.density_320, scaler.scaleHeight(0.52f));
                bannerScales.put(ScreenDensity.density_360, scaler.scaleHeight(0.52f));
                bannerScales.put(ScreenDensity.density_400, scaler.scaleHeight(0.52f));
                bannerScales.put(ScreenDensity.density_420, scaler.scaleHeight(0.52f));
                bannerScales.put(ScreenDensity.density_480, scaler.scaleHeight(0.52f));
                bannerScales.put(ScreenDensity.density_560, scaler.scaleHeight(0.52f));
                bannerScales.put(ScreenDensity.density_640, scaler.scaleHeight(0.52f));
            } break;

            // Worked case, a large layout at density_480: the banner entry is scaleHeight(0.52f),
            // exactly as on small, normal and extra-large layouts.
            case Configuration.SCREENLAYOUT_SIZE_LARGE: {
                bannerScales.put(ScreenDensity.density_120, scaler.scaleHeight(0.52f));
                bannerScales.put(ScreenDensity.density_160, scaler.scaleHeight(0.52f));
                bannerScales.put(ScreenDensity.density_213, scaler.scaleHeight(0.52f));
                bannerScales.put(ScreenDensity.density_240, scaler.scaleHeight(0.52f));
                bannerScales.put(ScreenDensity.density_280, scaler.scaleHeight(0.52f));
                bannerScales.put(ScreenDensity.density_320, scaler.scaleHeight(0.52f));
                bannerScales.put(ScreenDensity.density_360, scaler.scaleHeight(0.52f));
                bannerScales.put(ScreenDensity.density_400, scaler.scaleHeight(0.52f));
                bannerScales.put(ScreenDensity.density_420, scaler.scaleHeight(0.52f));
                bannerScales.put(ScreenDensity.density_480, scaler.scaleHeight(0.52f));
                bannerScales.put(ScreenDensity.density_560, scaler.scaleHeight(0.52f));
                bannerScales.put(ScreenDensity.density_640, scaler.scaleHeight(0.52f));
            } break;

            case Configuration.SCREENLAYOUT_SIZE_XLARGE: {
                bannerScales.put(ScreenDensity.density_120, scaler.scaleHeight(0.52f));
                bannerScales.put(ScreenDensity.density_160, scaler.scaleHeight(0.52f));
                bannerScales.put(ScreenDensity.density_213, scaler.scaleHeight(0.52f));
                bannerScales.put(ScreenDensity.density_240, scaler.scaleHeight(0.52f));
                bannerScales.put(ScreenDensity.density_280, scaler.scaleHeight(0.52f));
                bannerScales.put(ScreenDensity.density_320, scaler.scaleHeight(0.52f));
                bannerScales.put(ScreenDensity.density_360, scaler.scaleHeight(0.52f));
                bannerScales.put(ScreenDensity.density_400, scaler.scaleHeight(0.52f));
                bannerScales.put(ScreenDensity.density_420, scaler.scaleHeight(0.52f));
                bannerScales.put(ScreenDensity.density_480, scaler.scaleHeight(0.52f));
                bannerScales.put(ScreenDensity.density_560, scaler.scaleHeight(0.52f));
                bannerScales.put(ScreenDensity.density_640, scaler.scaleHeight(0.52f));
            } break;
        }

        // Button scales
        switch (layoutSize) {
            // Every size case and every density is given 0.6, so the switch only decides whether
            // the table is filled at all.
            case Configuration.SCREENLAYOUT_SIZE_SMALL: {
                buttonScales.put(ScreenDensity.density_120, scaler.scaleHeight(0.6f));
                buttonScales.put(ScreenDensity.density_160, scaler.scaleHeight(0.6f));
                buttonScales.put(ScreenDensity.density_213, scaler.scaleHeight(0.6f));
                buttonScales.put(ScreenDensity.density_240, scaler.scaleHeight(0.6f));
                buttonScales.put(ScreenDensity.density_280, scaler.scaleHeight(0.6f));
                buttonScales.put(ScreenDensity.density_320, scaler.scaleHeight(0.6f));
                buttonScales.put(ScreenDensity.density_360, scaler.scaleHeight(0.6f));
                buttonScales.put(ScreenDensity.density_400, scaler.scaleHeight(0.6f));
                buttonScales.put(ScreenDensity.density_420, scaler.scaleHeight(0.6f));
                buttonScales.put(ScreenDensity.density_480, scaler.scaleHeight(0.6f));
                buttonScales.put(ScreenDensity.density_560, scaler.scaleHeight(0.6f));
                buttonScales.put(ScreenDensity.density_640, scaler.scaleHeight(0.6f));
            } break;

            // As with banners, using one fraction everywhere does not cover an undefined layout
            // size. That size still matches no case, so buttonScales stays empty and get returns
            // null.
            case Configuration.SCREENLAYOUT_SIZE_NORMAL: {
                buttonScales.put(ScreenDensity.density_120, scaler.scaleHeight(0.6f));
                buttonScales.put(ScreenDensity.density_160, scaler.scaleHeight(0.6f));
                buttonScales.put(ScreenDensity.density_213, scaler.scaleHeight(0.6f));
                buttonScales.put(ScreenDensity.density_240, scaler.scaleHeight(0.6f));
                buttonScales.put(ScreenDensity.density_280, scaler.scaleHeight(0.6f));
                buttonScales.put(ScreenDensity.density_320, scaler.scaleHeight(0.6f));
                buttonScales.put(ScreenDensity.density_360, scaler.scaleHeight(0.6f));
                buttonScales.put(ScreenDensity.density_400, scaler.scaleHeight(0.6f));
                buttonScales.put(ScreenDensity.density_420, scaler.scaleHeight(0.6f));
                buttonScales.put(ScreenDensity.density_480, scaler.scaleHeight(0.6f));
                buttonScales.put(ScreenDensity.density_560, scaler.scaleHeight(0.6f));
                buttonScales.put(ScreenDensity.density_640, scaler.scaleHeight(0.6f));
            } break;

            // The button fraction of 0.6 sits between banner (0.52) and border (0.7). Only the
            // label, panel and margin fractions are larger.
            case Configuration.SCREENLAYOUT_SIZE_LARGE: {
                buttonScales.put(ScreenDensity.density_120, scaler.scaleHeight(0.6f));
                buttonScales.put(ScreenDensity.density_160, scaler.scaleHeight(0.6f));
                buttonScales.put(ScreenDensity.density_213, scaler.scaleHeight(0.6f));
                buttonScales.put(ScreenDensity.density_240, scaler.scaleHeight(0.6f));
                buttonScales.put(ScreenDensity.density_280, scaler.scaleHeight(0.6f));
                buttonScales.put(ScreenDensity.density_320, scaler.scaleHeight(0.6f));
                buttonScales.put(ScreenDensity.density_360, scaler.scaleHeight(0.6f));
                buttonScales.put(ScreenDensity.density_400, scaler.scaleHeight(0.6f));
                buttonScales.put(ScreenDensity.density_420, scaler.scaleHeight(0.6f));
                buttonScales.put(ScreenDensity.density_480, scaler.scaleHeight(0.6f));
                buttonScales.put(ScreenDensity.density_560, scaler.scaleHeight(0.6f));
                buttonScales.put(ScreenDensity.density_640, scaler.scaleHeight(0.6f));
            } break;

            case Configuration.SCREENLAYOUT_SIZE_XLARGE: {
                buttonScales.put(ScreenDensity.density_120, scaler.scaleHeight(0.6f));
                buttonScales.put(ScreenDensity.density_160, scaler.scaleHeight(0.6f));
                buttonScales.put(ScreenDensity.density_213, scaler.scaleHeight(0.6f));
                buttonScales.put(ScreenDensity.density_240, scaler.scaleHeight(0.6f));
                buttonScales.put(ScreenDensity.density_280, scaler.scaleHeight(0.6f));
                buttonScales.put(ScreenDensity.density_320, scaler.scaleHeight(0.6f));
                buttonScales.put(ScreenDensity.density_360, scaler.scaleHeight(0.6f));
                buttonScales.put(ScreenDensity.density_400, scaler.scaleHeight(0.6f));
                buttonScales.put(ScreenDensity.density_420, scaler.scaleHeight(0.6f));
                buttonScales.put(ScreenDensity.density_480, scaler.scaleHeight(0.6f));
                buttonScales.put(ScreenDensity.density_560, scaler.scaleHeight(0.6f));
                buttonScales.put(ScreenDensity.density_640, scaler.scaleHeight(0.6f));
            } break;
        }

        // None of the ten blocks reads another table; each one only calls scaleHeight and writes
        // its own map. The order of these calls and of the inline blocks above can therefore
        // change without changing any value.
        initBorderScales(layoutSize);
        // Each init method receives the already masked size instead of reading the configuration
        // again. All ten tables are therefore filled for the same layout size, even if the
        // configuration were to report a different one by the time these calls run.
        initLabelScales(layoutSize);
        // Panels use 0.8, between the border fraction (0.7) and the margin fraction (0.83).
        initPanelScales(layoutSize);
        initMarginScales(layoutSize);
        // Once this returns, the constructor does nothing more. For a recognized size every map
        // holds twelve entries; otherwise all ten are empty.
        initPaddingScales(layoutSize);
    }

    /**
     * Fills paddingScales with 0.3 for all twelve densities in each of the four size cases. An
     * undefined layout size leaves it empty.
     */
    private void initPaddingScales(int layoutSize) {
        // This switch has the same four-case shape as the inline ones. A masked value of 0, the
        // undefined size, matches none of the cases, so the method returns without writing
        // anything.
        switch (layoutSize) {
            // Padding's 0.3 is the only fraction in this class that lies between the HUD and icon
            // range (0.1 to 0.12) and the card range (0.44 to 0.455).
            case Configuration.SCREENLAYOUT_SIZE_SMALL: {
                paddingScales.put(ScreenDensity.density_120, scaler.scaleHeight(0.3f));
                paddingScales.put(ScreenDensity.density_160, scaler.scaleHeight(0.3f));
                paddingScales.put(ScreenDensity.density_213, scaler.scaleHeight(0.3f));
                paddingScales.put(ScreenDensity.density_240, scaler.scaleHeight(0.3f));
                paddingScales.put(ScreenDensity.density_280, scaler.scaleHeight(0.3f));
                paddingScales.put(ScreenDensity.density_320, scaler.scaleHeight(0.3f));
                paddingScales.put(ScreenDensity.density_360, scaler.scaleHeight(0.3f));
                paddingScales.put(ScreenDensity.density_400, scaler.scaleHeight(0.3f));
                paddingScales.put(ScreenDensity.density_420, scaler.scaleHeight(0.3f));
                paddingScales.put(ScreenDensity.density_480, scaler.scaleHeight(0.3f));
                paddingScales.put(ScreenDensity.density_560, scaler.scaleHeight(0.3f));
                paddingScales.put(ScreenDensity.density_640, scaler.scaleHeight(0.3f));
            } break;

            // The normal padding row has no density exception, unlike the normal HUD, icon and
            // card rows.
            case Configuration.SCREENLAYOUT_SIZE_NORMAL: {
                paddingScales.put(ScreenDensity.density_120, scaler.scaleHeight(0.3f));
                paddingScales.put(ScreenDensity.density_160, scaler.scaleHeight(0.3f));
                paddingScales.put(ScreenDensity.density_213, scaler.scaleHeight(0.3f));
                paddingScales.put(ScreenDensity.density_240, scaler.scaleHeight(0.3f));
                paddingScales.put(ScreenDensity.density_280, scaler.scaleHeight(0.3f));
                paddingScales.put(ScreenDensity.density_320, scaler.scaleHeight(0.3f));
                paddingScales.put(ScreenDensity.density_360, scaler.scaleHeight(0.3f));
                paddingScales.put(ScreenDensity.density_400, scaler.scaleHeight(0.3f));
                paddingScales.put(ScreenDensity.density_420, scaler.scaleHeight(0.3f));
                paddingScales.put(ScreenDensity.density_480, scaler.scaleHeight(0.3f));
                paddingScales.put(ScreenDensity.density_560, scaler.scaleHeight(0.3f));
                paddingScales.put(ScreenDensity.density_640, scaler.scaleHeight(0.3f));
            } break;

            case Configuration.SCREENLAYOUT_SIZE_LARGE: {
                paddingScales.put(ScreenDensity.density_120, scaler.scaleHeight(0.3f));
                paddingScales.put(ScreenDensity.density_160, scaler.scaleHeight(0.3f));
                paddingScales.put(ScreenDensity.density_213, scaler.scaleHeight(0.3f));
                paddingScales.put(ScreenDensity.density_240, scaler.scaleHeight(0.3f));
                paddingScales.put(ScreenDensity.density_280, scaler.scaleHeight(0.3f));
                paddingScales.put(ScreenDensity.density_320, scaler.scaleHeight(0.3f));
                paddingScales.put(ScreenDensity.density_360, scaler.scaleHeight(0.3f));
                paddingScales.put(ScreenDensity.density_400, scaler.scaleHeight(0.3f));
                paddingScales.put(ScreenDensity.density_420, scaler.scaleHeight(0.3f));
                paddingScales.put(ScreenDensity.density_480, scaler.scaleHeight(0.3f));
                paddingScales.put(ScreenDensity.density_560, scaler.scaleHeight(0.3f));
                paddingScales.put(ScreenDensity.density_640, scaler.scaleHeight(0.3f));
            } break;

            // All four padding rows are identical, so the switch only chooses between writing
            // twelve keys and writing none.
            case Configuration.SCREENLAYOUT_SIZE_XLARGE: {
                paddingScales.put(ScreenDensity.density_120, scaler.scaleHeight(0.3f));
                paddingScales.put(ScreenDensity.density_160, scaler.scaleHeight(0.3f));
                paddingScales.put(ScreenDensity.density_213, scaler.scaleHeight(0.3f));
                paddingScales.put(ScreenDensity.density_240, scaler.scaleHeight(0.3f));
                paddingScales.put(ScreenDensity.density_280, scaler.scaleHeight(0.3f));
                paddingScales.put(ScreenDensity.density_320, scaler.scaleHeight(0.3f));
                paddingScales.put(ScreenDensity.density_360, scaler.scaleHeight(0.3f));
                paddingScales.put(ScreenDensity.density_400, scaler.scaleHeight(0.3f));
                paddingScales.put(ScreenDensity.density_420, scaler.scaleHeight(0.3f));
                paddingScales.put(ScreenDensity.density_480, scaler.scaleHeight(0.3f));
                paddingScales.put(ScreenDensity.density_560, scaler.scaleHeight(0.3f));
                paddingScales.put(ScreenDensity.density_640, scaler.scaleHeight(0.3f));
            } break;
        }
    }

    /**
     * Fills borderScales with 0.7 for all twelve densities in each of the four size cases. An
     * undefined layout size leaves it empty.
     */
    private void initBorderScales(int layoutSize) {
        // The border rows follow the same pattern as the padding rows, with one fraction for every
        // case and key. Only the presence of the entries depends on layoutSize.
        switch (layoutSize) {
            // Worked case, a small layout at density_120: borderScales gets scaleHeight(0.7f),
            // while paddingScales gets scaleHeight(0.3f) for the same key.
            case Configuration.SCREENLAYOUT_SIZE_SMALL: {
                borderScales.put(ScreenDensity.density_120, scaler.scaleHeight(0.7f));
                borderScales.put(ScreenDensity.density_160, scaler.scaleHeight(0.7f));
                borderScales.put(ScreenDensity.density_213, scaler.scaleHeight(0.7f));
                borderScales.put(ScreenDensity.density_240, scaler.scaleHeight(0.7f));
                borderScales.put(ScreenDensity.density_280, scaler.scaleHeight(0.7f));
                borderScales.put(ScreenDensity.density_320, scaler.scaleHeight(0.7f));
                borderScales.put(ScreenDensity.density_360, scaler.scaleHeight(0.7f));
                borderScales.put(ScreenDensity.density_400, scaler.scaleHeight(0.7f));
                borderScales.put(ScreenDensity.density_420, scaler.scaleHeight(0.7f));
                borderScales.put(ScreenDensity.density_480, scaler.scaleHeight(0.7f));
                borderScales.put(ScreenDensity.density_560, scaler.scaleHeight(0.7f));
                borderScales.put(ScreenDensity.density_640, scaler.scaleHeight(0.7f));
            } break;

            case Configuration.SCREENLAYOUT_SIZE_NORMAL: {
                borderScales.put(ScreenDensity.density_120, scaler.scaleHeight(0.7f));
                borderScales.put(ScreenDensity.density_160, scaler.scaleHeight(0.7f));
                borderScales.put(ScreenDensity.density_213, scaler.scaleHeight(0.7f));
                borderScales.put(ScreenDensity.density_240, scaler.scaleHeight(0.7f));
                borderScales.put(ScreenDensity.density_280, scaler.scaleHeight(0.7f));
                borderScales.put(ScreenDensity.density_320, scaler.scaleHeight(0.7f));
                borderScales.put(ScreenDensity.density_360, scaler.scaleHeight(0.7f));
                borderScales.put(ScreenDensity.density_400, scaler.scaleHeight(0.7f));
                borderScales.put(ScreenDensity.density_420, scaler.scaleHeight(0.7f));
                borderScales.put(ScreenDensity.density_480, scaler.scaleHeight(0.7f));
                borderScales.put(ScreenDensity.density_560, scaler.scaleHeight(0.7f));
                borderScales.put(ScreenDensity.density_640, scaler.scaleHeight(0.7f));
            } break;

            // The large border row has no density exception, so a large-layout lookup at any of
            // the twelve keys returns the 0.7 result.
            case Configuration.SCREENLAYOUT_SIZE_LARGE: {
                borderScales.put(ScreenDensity.density_120, scaler.scaleHeight(0.7f));
                borderScales.put(ScreenDensity.density_160, scaler.scaleHeight(0.7f));
                borderScales.put(ScreenDensity.density_213, scaler.scaleHeight(0.7f));
                borderScales.put(ScreenDensity.density_240, scaler.scaleHeight(0.7f));
                borderScales.put(ScreenDensity.density_280, scaler.scaleHeight(0.7f));
                borderScales.put(ScreenDensity.density_320, scaler.scaleHeight(0.7f));
                borderScales.put(ScreenDensity.density_360, scaler.scaleHeight(0.7f));
                borderScales.put(ScreenDensity.density_400, scaler.scaleHeight(0.7f));
                borderScales.put(ScreenDensity.density_420, scaler.scaleHeight(0.7f));
                borderScales.put(ScreenDensity.density_480, scaler.scaleHeight(0.7f));
                borderScales.put(ScreenDensity.density_560, scaler.scaleHeight(0.7f));
                borderScales.put(ScreenDensity.density_640, scaler.scaleHeight(0.7f));
            } break;

            case Configuration.SCREENLAYOUT_SIZE_XLARGE: {
                borderScales.put(ScreenDensity.density_120, scaler.scaleHeight(0.7f));
                borderScales.put(ScreenDensity.density_160, scaler.scaleHeight(0.7f));
                borderScales.put(ScreenDensity.density_213, scaler.scaleHeight(0.7f));
                borderScales.put(ScreenDensity.density_240, scaler.scaleHeight(0.7f));
                borderScales.put(ScreenDensity.density_280, scaler.scaleHeight(0.7f));
                borderScales.put(ScreenDensity.density_320, scaler.scaleHeight(0.7f));
                borderScales.put(ScreenDensity.density_360, scaler.scaleHeight(0.7f));
                borderScales.put(ScreenDensity.density_400, scaler.scaleHeight(0.7f));
                borderScales.put(ScreenDensity.density_420, scaler.scaleHeight(0.7f));
                borderScales.put(ScreenDensity.density_480, scaler.scaleHeight(0.7f));
                borderScales.put(ScreenDensity.density_560, scaler.scaleHeight(0.7f));
                borderScales.put(ScreenDensity.density_640, scaler.scaleHeight(0.7f));
            } break;
        }
    }

    /**
     * Fills panelScales with 0.8 for all twelve densities in each of the four size cases. An
     * undefined layout size leaves it empty.
     */
    private void initPanelScales(int layoutSize) {
        // Panels repeat the uniform pattern with 0.8. An undefined size leaves panelScales empty,
        // like the other nine tables.
        switch (layoutSize) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL: {
                panelScales.put(ScreenDensity.density_120, scaler.scaleHeight(0.8f));
                panelScales.put(ScreenDensity.density_160, scaler.scaleHeight(0.8f));
                panelScales.put(ScreenDensity.density_213, scaler.scaleHeight(0.8f));
                panelScales.put(ScreenDensity.density_240, scaler.scaleHeight(0.8f));
                panelScales.put(ScreenDensity.density_280, scaler.scaleHeight(0.8f));
                panelScales.put(ScreenDensity.density_320, scaler.scaleHeight(0.8f));
                panelScales.put(ScreenDensity.density_360, scaler.scaleHeight(0.8f));
                panelScales.put(ScreenDensity.density_400, scaler.scaleHeight(0.8f));
                panelScales.put(ScreenDensity.density_420, scaler.scaleHeight(0.8f));
                panelScales.put(ScreenDensity.density_480, scaler.scaleHeight(0.8f));
                panelScales.put(ScreenDensity.density_560, scaler.scaleHeight(0.8f));
                panelScales.put(ScreenDensity.density_640, scaler.scaleHeight(0.8f));
            } break;

            // Unlike the card table, the normal panel row does not single out density_360; every
            // key gets 0.8.
            case Configuration.SCREENLAYOUT_SIZE_NORMAL: {
                panelScales.put(ScreenDensity.density_120, scaler.scaleHeight(0.8f));
                panelScales.put(ScreenDensity.density_160, scaler.scaleHeight(0.8f));
                panelScales.put(ScreenDensity.density_213, scaler.scaleHeight(0.8f));
                panelScales.put(ScreenDensity.density_240, scaler.scaleHeight(0.8f));
                panelScales.put(ScreenDensity.density_280, scaler.scaleHeight(0.8f));
                panelScales.put(ScreenDensity.density_320, scaler.scaleHeight(0.8f));
                panelScales.put(ScreenDensity.density_360, scaler.scaleHeight(0.8f));
                panelScales.put(ScreenDensity.density_400, scaler.scaleHeight(0.8f));
                panelScales.put(ScreenDensity.density_420, scaler.scaleHeight(0.8f));
                panelScales.put(ScreenDensity.density_480, scaler.scaleHeight(0.8f));
                panelScales.put(ScreenDensity.density_560, scaler.scaleHeight(0.8f));
                panelScales.put(ScreenDensity.density_640, scaler.scaleHeight(0.8f));
            } break;

            case Configuration.SCREENLAYOUT_SIZE_LARGE: {
                panelScales.put(ScreenDensity.density_120, scaler.scaleHeight(0.8f));
                panelScales.put(ScreenDensity.density_160, scaler.scaleHeight(0.8f));
                panelScales.put(ScreenDensity.density_213, scaler.scaleHeight(0.8f));
                panelScales.put(ScreenDensity.density_240, scaler.scaleHeight(0.8f));
                panelScales.put(ScreenDensity.density_280, scaler.scaleHeight(0.8f));
                panelScales.put(ScreenDensity.density_320, scaler.scaleHeight(0.8f));
                panelScales.put(ScreenDensity.density_360, scaler.scaleHeight(0.8f));
                panelScales.put(ScreenDensity.density_400, scaler.scaleHeight(0.8f));
                panelScales.put(ScreenDensity.density_420, scaler.scaleHeight(0.8f));
                panelScales.put(ScreenDensity.density_480, scaler.scaleHeight(0.8f));
                panelScales.put(ScreenDensity.density_560, scaler.scaleHeight(0.8f));
                panelScales.put(ScreenDensity.density_640, scaler.scaleHeight(0.8f));
            } break;

            // Extra-large layouts get the same 0.8 panel values as every other size class.
            case Configuration.SCREENLAYOUT_SIZE_XLARGE: {
                panelScales.put(ScreenDensity.density_120, scaler.scaleHeight(0.8f));
                panelScales.put(ScreenDensity.density_160, scaler.scaleHeight(0.8f));
                panelScales.put(ScreenDensity.density_213, scaler.scaleHeight(0.8f));
                panelScales.put(ScreenDensity.density_240, scaler.scaleHeight(0.8f));
                panelScales.put(ScreenDensity.density_280, scaler.scaleHeight(0.8f));
                panelScales.put(ScreenDensity.density_320, scaler.scaleHeight(0.8f));
                panelScales.put(ScreenDensity.density_360, scaler.scaleHeight(0.8f));
                panelScales.put(ScreenDensity.density_400, scaler.scaleHeight(0.8f));
                panelScales.put(ScreenDensity.density_420, scaler.scaleHeight(0.8f));
                panelScales.put(ScreenDensity.density_480, scaler.scaleHeight(0.8f));
                panelScales.put(ScreenDensity.density_560, scaler.scaleHeight(0.8f));
                panelScales.put(ScreenDensity.density_640, scaler.scaleHeight(0.8f));
            } break;
        }
    }

    /**
     * Fills labelScales with 0.9 for all twelve densities in each of the four size cases. This is
     * the largest fraction passed to scaleHeight in this class. An undefined layout size leaves
     * the table empty.
     */
    private void initLabelScales(int layoutSize) {
        // Labels take 0.9, above margins (0.83) and panels (0.8), and the lookups follow the same
        // four-case switch.
        switch (layoutSize) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL: {
                labelScales.put(ScreenDensity.density_120, scaler.scaleHeight(0.9f));
                labelScales.put(ScreenDensity.density_160, scaler.scaleHeight(0.9f));
                labelScales.put(ScreenDensity.density_213, scaler.scaleHeight(0.9f));
                labelScales.put(ScreenDensity.density_240, scaler.scaleHeight(0.9f));
                labelScales.put(ScreenDensity.density_280, scaler.scaleHeight(0.9f));
                labelScales.put(ScreenDensity.density_320, scaler.scaleHeight(0.9f));
                labelScales.put(ScreenDensity.density_360, scaler.scaleHeight(0.9f));
                labelScales.put(ScreenDensity.density_400, scaler.scaleHeight(0.9f));
                labelScales.put(ScreenDensity.density_420, scaler.scaleHeight(0.9f));
                labelScales.put(ScreenDensity.density_480, scaler.scaleHeight(0.9f));
                labelScales.put(ScreenDensity.density_560, scaler.scaleHeight(0.9f));
                labelScales.put(ScreenDensity.density_640, scaler.scaleHeight(0.9f));
            } break;

            // Worked case, a normal layout at density_160: labelScales gets scaleHeight(0.9f),
            // while hudScales and iconScales get scaleHeight(0.12f) for the same key.
            case Configuration.SCREENLAYOUT_SIZE_NORMAL: {
                labelScales.put(ScreenDensity.density_120, scaler.scaleHeight(0.9f));
                labelScales.put(ScreenDensity.density_160, scaler.scaleHeight(0.9f));
                labelScales.put(ScreenDensity.density_213, scaler.scaleHeight(0.9f));
                labelScales.put(ScreenDensity.density_240, scaler.scaleHeight(0.9f));
                labelScales.put(ScreenDensity.density_280, scaler.scaleHeight(0.9f));
                labelScales.put(ScreenDensity.density_320, scaler.scaleHeight(0.9f));
                labelScales.put(ScreenDensity.density_360, scaler.scaleHeight(0.9f));
                labelScales.put(ScreenDensity.density_400, scaler.scaleHeight(0.9f));
                labelScales.put(ScreenDensity.density_420, scaler.scaleHeight(0.9f));
                labelScales.put(ScreenDensity.density_480, scaler.scaleHeight(0.9f));
                labelScales.put(ScreenDensity.density_560, scaler.scaleHeight(0.9f));
                labelScales.put(ScreenDensity.density_640, scaler.scaleHeight(0.9f));
            } break;

            case Configuration.SCREENLAYOUT_SIZE_LARGE: {
                labelScales.put(ScreenDensity.density_120, scaler.scaleHeight(0.9f));
                labelScales.put(ScreenDensity.density_160, scaler.scaleHeight(0.9f));
                labelScales.put(ScreenDensity.density_213, scaler.scaleHeight(0.9f));
                labelScales.put(ScreenDensity.density_240, scaler.scaleHeight(0.9f));
                labelScales.put(ScreenDensity.density_280, scaler.scaleHeight(0.9f));
                labelScales.put(ScreenDensity.density_320, scaler.scaleHeight(0.9f));
                labelScales.put(ScreenDensity.density_360, scaler.scaleHeight(0.9f));
                labelScales.put(ScreenDensity.density_400, scaler.scaleHeight(0.9f));
                labelScales.put(ScreenDensity.density_420, scaler.scaleHeight(0.9f));
                labelScales.put(ScreenDensity.density_480, scaler.scaleHeight(0.9f));
                labelScales.put(ScreenDensity.density_560, scaler.scaleHeight(0.9f));
                labelScales.put(ScreenDensity.density_640, scaler.scaleHeight(0.9f));
            } break;

            case Configuration.SCREENLAYOUT_SIZE_XLARGE: {
                labelScales.put(ScreenDensity.density_120, scaler.scaleHeight(0.9f));
                labelScales.put(ScreenDensity.density_160, scaler.scaleHeight(0.9f));
                labelScales.put(ScreenDensity.density_213, scaler.scaleHeight(0.9f));
                labelScales.put(ScreenDensity.density_240, scaler.scaleHeight(0.9f));
                labelScales.put(ScreenDensity.density_280, scaler.scaleHeight(0.9f));
                labelScales.put(ScreenDensity.density_320, scaler.scaleHeight(0.9f));
                labelScales.put(ScreenDensity.density_360, scaler.scaleHeight(0.9f));
                labelScales.put(ScreenDensity.density_400, scaler.scaleHeight(0.9f));
                labelScales.put(ScreenDensity.density_420, scaler.scaleHeight(0.9f));
                labelScales.put(ScreenDensity.density_480, scaler.scaleHeight(0.9f));
                labelScales.put(ScreenDensity.density_560, scaler.scaleHeight(0.9f));
                labelScales.put(ScreenDensity.density_640, scaler.scaleHeight(0.9f));
            } break;
        }
    }

    /**
     * Fills marginScales with 0.83 for all twelve densities in each of the four size cases. An
     * undefined layout size leaves it empty.
     */
    private void initMarginScales(int layoutSize) {
        // The margin fraction of 0.83 lies between panel (0.8) and label (0.9). This method is the
        // fourth init call and leaves only padding to be written after it.
        switch (layoutSize) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL: {
                marginScales.put(ScreenDensity.density_120, scaler.scaleHeight(0.83f));
                marginScales.put(ScreenDensity.density_160, scaler.scaleHeight(0.83f));
                marginScales.put(ScreenDensity.density_213, scaler.scaleHeight(0.83f));
                marginScales.put(ScreenDensity.density_240, scaler.scaleHeight(0.83f));
                marginScales.put(ScreenDensity.density_280, scaler.scaleHeight(0.83f));
                marginScales.put(ScreenDensity.density_320, scaler.scaleHeight(0.83f));
                marginScales.put(ScreenDensity.density_360, scaler.scaleHeight(0.83f));
                marginScales.put(ScreenDensity.density_400, scaler.scaleHeight(0.83f));
                marginScales.put(ScreenDensity.density_420, scaler.scaleHeight(0.83f));
                marginScales.put(ScreenDensity.density_480, scaler.scaleHeight(0.83f));
                marginScales.put(ScreenDensity.density_560, scaler.scaleHeight(0.83f));
                marginScales.put(ScreenDensity.density_640, scaler.scaleHeight(0.83f));
            } break;

            // The normal margin row has no density exception, so all twelve keys store the
            // scaleHeight(0.83f) result.
            case Configuration.SCREENLAYOUT_SIZE_NORMAL: {
                marginScales.put(ScreenDensity.density_120, scaler.scaleHeight(0.83f));
                marginScales.put(ScreenDensity.density_160, scaler.scaleHeight(0.83f));
                marginScales.put(ScreenDensity.density_213, scaler.scaleHeight(0.83f));
                marginScales.put(ScreenDensity.density_240, scaler.scaleHeight(0.83f));
                marginScales.put(ScreenDensity.density_280, scaler.scaleHeight(0.83f));
                marginScales.put(ScreenDensity.density_320, scaler.scaleHeight(0.83f));
                marginScales.put(ScreenDensity.density_360, scaler.scaleHeight(0.83f));
                marginScales.put(ScreenDensity.density_400, scaler.scaleHeight(0.83f));
                marginScales.put(ScreenDensity.density_420, scaler.scaleHeight(0.83f));
                marginScales.put(ScreenDensity.density_480, scaler.scaleHeight(0.83f));
                marginScales.put(ScreenDensity.density_560, scaler.scaleHeight(0.83f));
                marginScales.put(ScreenDensity.density_640, scaler.scaleHeight(0.83f));
            } break;

            case Configuration.SCREENLAYOUT_SIZE_LARGE: {
                marginScales.put(ScreenDensity.density_120, scaler.scaleHeight(0.83f));
                marginScales.put(ScreenDensity.density_160, scaler.scaleHeight(0.83f));
                marginScales.put(ScreenDensity.density_213, scaler.scaleHeight(0.83f));
                marginScales.put(ScreenDensity.density_240, scaler.scaleHeight(0.83f));
                marginScales.put(ScreenDensity.density_280, scaler.scaleHeight(0.83f));
                marginScales.put(ScreenDensity.density_320, scaler.scaleHeight(0.83f));
                marginScales.put(ScreenDensity.density_360, scaler.scaleHeight(0.83f));
                marginScales.put(ScreenDensity.density_400, scaler.scaleHeight(0.83f));
                marginScales.put(ScreenDensity.density_420, scaler.scaleHeight(0.83f));
                marginScales.put(ScreenDensity.density_480, scaler.scaleHeight(0.83f));
                marginScales.put(ScreenDensity.density_560, scaler.scaleHeight(0.83f));
                marginScales.put(ScreenDensity.density_640, scaler.scaleHeight(0.83f));
            } break;

            // On extra-large layouts the margin row matches the other three size cases, and this
            // is the last case tested before the method returns to the constructor.
            case Configuration.SCREENLAYOUT_SIZE_XLARGE: {
                marginScales.put(ScreenDensity.density_120, scaler.scaleHeight(0.83f));
                marginScales.put(ScreenDensity.density_160, scaler.scaleHeight(0.83f));
                marginScales.put(ScreenDensity.density_213, scaler.scaleHeight(0.83f));
                marginScales.put(ScreenDensity.density_240, scaler.scaleHeight(0.83f));
                marginScales.put(ScreenDensity.density_280, scaler.scaleHeight(0.83f));
                marginScales.put(ScreenDensity.density_320, scaler.scaleHeight(0.83f));
                marginScales.put(ScreenDensity.density_360, scaler.scaleHeight(0.83f));
                marginScales.put(ScreenDensity.density_400, scaler.scaleHeight(0.83f));
                marginScales.put(ScreenDensity.density_420, scaler.scaleHeight(0.83f));
                marginScales.put(ScreenDensity.density_480, scaler.scaleHeight(0.83f));
                marginScales.put(ScreenDensity.density_560, scaler.scaleHeight(0.83f));
                marginScales.put(ScreenDensity.density_640, scaler.scaleHeight(0.83f));
            } break;
        }
    }
}
