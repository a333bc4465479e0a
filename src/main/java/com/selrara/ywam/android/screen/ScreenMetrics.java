/*
 * Measures the launcher's display once, in the constructor, and turns it into a
 * DeviceDisplayMetrics snapshot, a ScreenDensity bucket, a ScreenSize group and a ScreenDetails
 * record. On first use it also reports size, density, diagonal and device to analytics, then
 * stores a preference flag so later constructions skip the report. scaleWidth and scaleHeight then
 * turn fractions into pixel counts, and lookupTextSize reads a per-density text size table,
 * falling back to 15 and warning the user once when an entry is missing.
 */
package com.selrara.ywam.android.screen;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;

import com.selrara.ywam.android.AndroidLauncher;
import com.selrara.ywam.android.analytics.ActionEventThread;
import com.selrara.ywam.android.errors.ResourceException;
import com.selrara.ywam.android.settings.SettingsStore;
import com.selrara.ywam.board.ScreenDetails;
import com.selrara.ywam.config.ScreenSize;
import com.selrara.ywam.display.ScreenDensity;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Class ScreenMetrics
 *
 * Represents the metrics of some Android Screen so we can sort the pixel values and display stuff properly
 *
 */
public final class ScreenMetrics {

    /**
     * Activity Reference
     */
    private static AndroidLauncher launcher = null;

    /**
     * Container for the density and screen dimensions
     */
    public DeviceDisplayMetrics metrics;

    /**
     * Screen details
     */
    public ScreenDetails dimensions = null;

    /**
     * Device Density enum
     */
    public ScreenDensity density;

    /**
     * Boolean dimensionsSent refers to whether we've already reported the screen dimensions to Analytics
     */
    private boolean dimensionsSent = false;

    /**
     * Boolean lookupFailureReported refers to whether we've reported a resource lookup failure to Analytics
     */
    private boolean lookupFailureReported = false;

    /**
     * Screen Size  - small / normal / large / xlarge
     */
    private ScreenSize sizeGroup;

    /**
    * Text size lookup table
    */
    private TextSizeTable textSizeTable = null;

    /**
     * Base Constructor
     */
    public ScreenMetrics(AndroidLauncher parent) throws ResourceException {
        // The launcher reference is static, so each construction replaces it for all instances;
        // lookupTextSize uses it for tracking and toasts.
        launcher = parent;
        // Seeds the once-only report flag from settings, which this constructor sets to true after
        // the first report.
        dimensionsSent = parent.settings.dimensionsSent;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Fills displayMetrics from the default display; the values read below are in pixels and
        // dots per inch.
        launcher.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        int densityDpi = displayMetrics.densityDpi;
        float density = displayMetrics.density;
        float xdpi = displayMetrics.xdpi;
        float ydpi = displayMetrics.ydpi;

        int currentOrientation = launcher.getResources().getConfiguration().orientation;
        int screenLayout = launcher.getResources().getConfiguration().screenLayout;

        DisplayMetrics dm = new DisplayMetrics();
        launcher.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The diagonal in inches is the hypotenuse of width/xdpi and height/ydpi; int divided by
        // float gives a float. For 1080 by 1920 pixels at 400 dpi: 2.7 and 4.8 inches, squares
        // 7.29 and 23.04, root of 30.33 is about 5.507.
        double x = Math.pow(width / dm.xdpi, 2);
        double y = Math.pow(height / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y);

        // Two decimals plus a suffix, so the example gives "5.51_inch"; String.format uses the
        // default locale, which can write a comma decimal separator, and replaceAll turns any
        // comma into a dot.
        String screenInchesString = String.format("%.2f", screenInches) + "_inch";
        screenInchesString = screenInchesString.replaceAll(",", ".");



        Configuration configuration = launcher.getResources().getConfiguration();
        int widthDp = configuration.screenWidthDp;
        int heightDp = configuration.screenHeightDp;


        /**
         * Load the metrics object
         */
        metrics = new DeviceDisplayMetrics(width, height, densityDpi, density, xdpi, ydpi, screenInchesString, dimensionsSent, widthDp, heightDp);

        /**
         * Load the textSizeTable
         */
        textSizeTable = new TextSizeTable(parent);

        /**
         * Set device density
         */
        switch (metrics.densityDpi) {

                // The dpi must match a case exactly; any other value, such as 440, falls to
                // density_480 at the default.
                case 640: this.density = ScreenDensity.density_640; break;
                case 560: this.density = ScreenDensity.density_560; break;
                case 480: this.density = ScreenDensity.density_480; break;
                case 420: this.density = ScreenDensity.density_420; break;
                case 400: this.density = ScreenDensity.density_400; break;
                case 360: this.density = ScreenDensity.density_360; break;
                case 320: this.density = ScreenDensity.density_320; break;
                case 280: this.density = ScreenDensity.density_280; break;
                case 240: this.density = ScreenDensity.density_240; break;
                case 213: this.density = ScreenDensity.density_213; break;
                case 160: this.density = ScreenDensity.density_160; break;
                case 120: this.density = ScreenDensity.density_120; break;
                default: this.density = ScreenDensity.density_480; break;
        }

        /**
         * Set device screen size
         */
        switch (parent.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) {

            // The switch masks screenLayout with SCREENLAYOUT_SIZE_MASK so only the size bits
            // remain; each size constant maps to the ScreenSize of the same name.
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                sizeGroup = ScreenSize.small;
                break;

            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                sizeGroup = ScreenSize.normal;
                break;

            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                sizeGroup = ScreenSize.large;
                break;

            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                sizeGroup = ScreenSize.xlarge;
                break;

            // Any other size value, such as SCREENLAYOUT_SIZE_UNDEFINED, becomes unknown rather
            // than leaving sizeGroup unset.
            default:
                sizeGroup = ScreenSize.unknown;
                break;

        }

        ScreenDetails screenDim = new ScreenDetails(this.density, metrics.width, metrics.height, sizeGroup);
        dimensions = screenDim;

        /**
         * Report screen dimensions separated by underscores
         * Report data to analytics - only if they have not been sent before
         */
        if (!metrics.dimensionsSent) {

            // The event joins the size group and density as text with an underscore between them.
            String event    = ((sizeGroup != null) ? sizeGroup.toString() : "unknown-size") + "_" + ((this.density != null) ? this.density.toString() : "unknown-density");
            String label    = metrics.screenInches; // we send the screen dimensions in inches
            // The label appends manufacturer, product and model from Build to the diagonal text,
            // each after an underscore.
            label = label + "_" + Build.MANUFACTURER;
            label = label + "_" + Build.PRODUCT;
            label = label + "_" + Build.MODEL;

            // The report is handed to ActionEventThread and started; the constructor carries on
            // without reading any result.
            new ActionEventThread(launcher.analytics, event, label).start();

            /**
             * Set the dimensions sent flag so we don't send the data again
             */
            SettingsStore settings = launcher.settings;
            // Sets the flag both in memory and in SharedPreferences; commit writes synchronously,
            // so a later construction reads true at the seeding step and skips the report.
            settings.dimensionsSent = true;
            SharedPreferences.Editor editor = settings.prefs.edit();
            editor.putBoolean("dimensionsSent", true);
            editor.commit();
        }
    }

    /**
     * scaleWidth
     * @param scale float percentage of width
     * @return int width
     */
    public final int scaleWidth(float scale) {
        // Multiplies pixel width by a fraction and truncates toward zero: width 1080 and scale
        // 0.333 give 359.64, returned as 359. A scale above 1 gives more than the screen width.
        return (int) (metrics.width * scale);
    }

    /**
     * scaleHeight
     * @param scale float percentage of height
     * @return int height
     */
    public final int scaleHeight(float scale) {
        return (int) (metrics.height * scale);
    }

    /**
     * Return ScreenDensity enum value
     */
    public final ScreenDensity getDensity() {
        return density;
    }

    public final int lookupTextSize(ScreenDensity density, TextSizeKey key) {

        // Two-level lookup: the table's map for the given density, then the size for the key;
        // either level can be missing, and each case is handled below.
        ConcurrentHashMap<TextSizeKey, Integer> map = textSizeTable.sizesByDensity.get(density);
        Integer textSize = 0;
        if (map != null) {
            textSize = map.get(key);
            if (textSize == null) {

                Integer defaultSize = 15;
                String string = "Sorry - Device Display Metrics Lookup failure - reporting to developer for fixing -  : "
                        + key
                        + " : densityDpi : "
                        + density;


                // Only the first failure in this instance tracks an event with key, size group and
                // density, shows three warning toasts and sets the size to 15; later failures skip
                // all of that and rely on the check at the end.
                if (!lookupFailureReported) {

                    launcher.trackEvent(
                            key.toString(),
                            "screen_"+sizeGroup.toString(),
                            "lookup_failure_"+density.toString()
                    );
                    launcher.showWarningToast(string);
                    lookupFailureReported = true;
                    launcher.showWarningToast("Error reported to developer - Sorry, I'm falling back to a text size value so you can at least get out of the app");
                    launcher.showWarningToast("I'll try and get this fixed via an update as soon as possible");

                    textSize = defaultSize;
                }
            }
        } else {

            Integer defaultSize = 15;
            String string = "Sorry - Device Display Metrics Lookup failure - reporting to developer for fixing -  : "
                    + key
                    + " : densityDpi : "
                    + density;


            if (!lookupFailureReported) {

                // Same reporting as above, except the size label also carries the device model.
                launcher.trackEvent(
                        key.toString(),
                        "screen_"+sizeGroup.toString() + "_" + Build.MODEL,
                        "lookup_failure_"+density.toString()
                );
                launcher.showWarningToast(string);
                lookupFailureReported = true;
                launcher.showWarningToast("Error reported to developer - Sorry, I'm falling back to a text size value so you can at least get out of the app");
                launcher.showWarningToast("I'll try and get this fixed via an update as soon as possible");

                textSize = defaultSize;
            }
        }
        // Covers the skipped branches: a missing key leaves null and a missing density map leaves
        // the starting 0, and each becomes 15, so a failed lookup always yields 15.
        if (textSize == null) {
            textSize = 15;
        } else if (textSize == 0) {
            textSize = 15;
        }
        return textSize;
    }

}
