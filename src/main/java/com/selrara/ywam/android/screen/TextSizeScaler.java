/*
 * Builds seven fixed tables of text sizes, one per text category, each keyed by an Android density
 * bucket and filled for the screen layout size the launcher reports during construction. The
 * constructor takes the display metrics object from the launcher, reads and masks the
 * configuration's screenLayout, then runs one switch per category in turn. It finally calls
 * initLayoutScales with the same masked value to fill the dim table. All but one stored value come
 * from scaleHeight with a fraction picked by size bucket and density, and nothing runs after
 * construction, so the tables describe the device only as it was when the instance was made.
 */
package com.selrara.ywam.android.screen;

import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.selrara.ywam.android.AndroidLauncher;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Per screen layout size, maps a screen density (dpi) to a scaled text size.
 */
public final class TextSizeScaler {
    /**
     * Taken from launcher.display when the object is built. Every stored size is computed through
     * it once, so later changes to it are not seen here.
     */
    private final ScreenMetrics scaler;
    /**
     * Each map is keyed by a DisplayMetrics density constant: 120, 160, 213, 240, 280, 320, 400,
     * 480, 560 or 640 dpi. Its value is the size for that bucket on the current screen size. A
     * device reporting any other dpi, such as 420, has no key in these maps.
     */
    private final ConcurrentHashMap<Integer, Integer> mainTextScales;
    /**
     * Sizes for button text, filled by the second switch. Its ten keys match mainTextScales but
     * the fractions differ; on a NORMAL screen, for example, 160 dpi gets scaleHeight(0.45) here
     * against 0.40 in the main table.
     */
    private final ConcurrentHashMap<Integer, Integer> buttonTextScales;
    /**
     * Sizes for clank text, filled by the third switch. At 400 dpi every size case stores
     * scaleHeight(0.60), so that key gets the same fraction whatever the size bucket.
     */
    private final ConcurrentHashMap<Integer, Integer> clankTextScales;
    /**
     * Sizes for popup text, filled by the fourth switch. Its 280 dpi entry is 0.25 in every size
     * case except NORMAL, where it is 0.30.
     */
    private final ConcurrentHashMap<Integer, Integer> popupTextScales;
    /**
     * Sizes for title text, filled by the fifth switch. On SMALL screens its fractions match the
     * popup table except at 280 dpi, where titles get 0.40 and popups 0.25, so a change meant for
     * both must be made in each switch.
     */
    private final ConcurrentHashMap<Integer, Integer> titleTextScales;
    /**
     * Sizes for small text, filled by the sixth switch. Its SMALL and NORMAL cases hold identical
     * fractions, so those two size buckets pass scaleHeight the same argument for each density.
     */
    private final ConcurrentHashMap<Integer, Integer> smallTextScales;
    /**
     * Filled by initLayoutScales rather than the constructor body, but still during construction.
     * Like the other maps, it is written nowhere else in this class.
     */
    private final ConcurrentHashMap<Integer, Integer> dimTextScales;
    /**
     * The launcher passed to the constructor, which uses it for both the display metrics object
     * and, through getResources, the configuration holding screenLayout.
     */
    private final AndroidLauncher launcher;

    /**
     * Computes every size once, for the screen layout size the launcher reports at this moment.
     * launcher.display must already be set, because every size case calls it. A later
     * configuration change does not refresh the maps; only a new instance does.
     */
    public TextSizeScaler(final AndroidLauncher launcher) {
        // Assigned first. If launcher is null, the next line throws NullPointerException on the
        // field read, before any map exists.
        this.launcher = launcher;
        // Only the reference is stored. If display is still null, a layout that matches no case
        // lets construction finish with every map empty, while any matching case throws at its
        // first scaleHeight call.
        this.scaler = launcher.display;
        // Each final map is assigned before the switches use it; the compiler rejects a read by
        // simple name of a blank final field that is not yet definitely assigned. Every key put
        // later is an autoboxed int constant, so ConcurrentHashMap's ban on null keys is never
        // hit. Because the fields are final and filled before the constructor returns, a thread
        // that receives the finished instance sees the filled maps.
        mainTextScales  = new ConcurrentHashMap<>();
        buttonTextScales = new ConcurrentHashMap<>();
        clankTextScales = new ConcurrentHashMap<>();
        popupTextScales = new ConcurrentHashMap<>();
        titleTextScales = new ConcurrentHashMap<>();
        this.smallTextScales = new ConcurrentHashMap<>();
        // Assigned here even though only initLayoutScales writes to it. That helper reaches the
        // field through a method, which the definite-assignment check does not cover, so calling
        // it before this line would meet a null map and throw NullPointerException.
        dimTextScales = new ConcurrentHashMap<>();
        // screenLayout packs several fields into one int. The size sits in the low four bits, with
        // the long, layout direction and round flags above them.
        int layout = launcher.getResources().getConfiguration().screenLayout;
        // Keep only the size field so the switches compare against values 1 to 4. Example: a
        // normal, non-long screen reports 0x12, and 0x12 & 0x0F = 2, which is
        // SCREENLAYOUT_SIZE_NORMAL. Without the mask that value matches no case, and every map
        // would stay empty.
        layout &= Configuration.SCREENLAYOUT_SIZE_MASK;

        // main text scaling
        switch (layout) {
            // Each case puts ten distinct keys, so their order does not matter. Putting the same
            // key twice in one case would keep only the later value.
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                // Example: a SMALL screen at 213 dpi reads the DENSITY_TV key and so gets whatever
                // scaleHeight returned for 0.45. Apart from TV at 0.45 and LOW at 0.65, this case
                // uses only 0.40 and 0.50.
                mainTextScales.put(DisplayMetrics.DENSITY_TV, scaler.scaleHeight(0.45f));
                // LOW takes 0.65 in the SMALL, NORMAL and LARGE main cases but 0.40 in the XLARGE
                // one, so only the largest size bucket lowers it.
                mainTextScales.put(DisplayMetrics.DENSITY_LOW, scaler.scaleHeight(0.65f));
                // Values do not follow density order. Here 280 dpi gets 0.40, while the lower TV
                // and LOW buckets get 0.45 and 0.65. Each entry stands alone, so tuning one bucket
                // never shifts another.
                mainTextScales.put(DisplayMetrics.DENSITY_280, scaler.scaleHeight(0.40f));
                // MEDIUM varies most across sizes in this table: 0.50 here, 0.40 on NORMAL and
                // XLARGE, and 0.65 on LARGE.
                mainTextScales.put(DisplayMetrics.DENSITY_MEDIUM, scaler.scaleHeight(0.50f));
                mainTextScales.put(DisplayMetrics.DENSITY_HIGH, scaler.scaleHeight(0.40f));
                mainTextScales.put(DisplayMetrics.DENSITY_400, scaler.scaleHeight(0.40f));
                mainTextScales.put(DisplayMetrics.DENSITY_XHIGH, scaler.scaleHeight(0.40f));
                mainTextScales.put(DisplayMetrics.DENSITY_XXHIGH, scaler.scaleHeight(0.40f));
                mainTextScales.put(DisplayMetrics.DENSITY_560, scaler.scaleHeight(0.40f));
                mainTextScales.put(DisplayMetrics.DENSITY_XXXHIGH, scaler.scaleHeight(0.50f));
                // Every case ends in break. Removing one would fall through into the next case and
                // overwrite these ten keys with that case's values, since all cases use the same
                // keys.
                break;
            // This case holds the only entry in any map that is not computed by scaleHeight; see
            // the XXXHIGH line below.
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                // On NORMAL screens TV and 280 both take 0.35, the lowest main fractions in this
                // case, while LOW takes 0.65 and the other densities below 640 take 0.40.
                mainTextScales.put(DisplayMetrics.DENSITY_TV, scaler.scaleHeight(0.35f));
                // LOW takes 0.65 in the NORMAL and LARGE cases of all seven tables, so on those
                // two size buckets every category uses one fraction at 120 dpi.
                mainTextScales.put(DisplayMetrics.DENSITY_LOW, scaler.scaleHeight(0.65f));
                mainTextScales.put(DisplayMetrics.DENSITY_280, scaler.scaleHeight(0.35f));
                mainTextScales.put(DisplayMetrics.DENSITY_MEDIUM, scaler.scaleHeight(0.40f));
                mainTextScales.put(DisplayMetrics.DENSITY_HIGH, scaler.scaleHeight(0.40f));
                mainTextScales.put(DisplayMetrics.DENSITY_400, scaler.scaleHeight(0.40f));
                mainTextScales.put(DisplayMetrics.DENSITY_XHIGH, scaler.scaleHeight(0.40f));
                mainTextScales.put(DisplayMetrics.DENSITY_XXHIGH, scaler.scaleHeight(0.40f));
                // 560 dpi gets 0.40 in every case of every table except the button table, where
                // every case uses 0.45.
                mainTextScales.put(DisplayMetrics.DENSITY_560, scaler.scaleHeight(0.40f));
                // computed from the density and the height in dp instead of the screen height
                mainTextScales.put(DisplayMetrics.DENSITY_XXXHIGH, (int) (scaler.metrics.densityDpi / 160 * scaler.metrics.heightDp * 0.65f));
                // The XXXHIGH entry just above uses the metrics' own densityDpi and heightDp, so
                // it follows the device's actual density even though it is stored under the 640
                // key. The (int) cast truncates toward zero. Example: at 640 dpi, densityDpi / 160
                // gives 4, and with heightDp 400 the product 4 × 400 × 0.65 stores 1040.
                break;
            // LARGE has the widest spread in the main table, from 0.25 at TV to 0.65 at LOW,
            // MEDIUM and XXXHIGH, with XXHIGH dropped to 0.30.
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                mainTextScales.put(DisplayMetrics.DENSITY_TV, scaler.scaleHeight(0.25f));
                mainTextScales.put(DisplayMetrics.DENSITY_LOW, scaler.scaleHeight(0.65f));
                mainTextScales.put(DisplayMetrics.DENSITY_MEDIUM, scaler.scaleHeight(0.65f));
                mainTextScales.put(DisplayMetrics.DENSITY_280, scaler.scaleHeight(0.40f));
                mainTextScales.put(DisplayMetrics.DENSITY_HIGH, scaler.scaleHeight(0.40f));
                mainTextScales.put(DisplayMetrics.DENSITY_400, scaler.scaleHeight(0.40f));
                mainTextScales.put(DisplayMetrics.DENSITY_XHIGH, scaler.scaleHeight(0.40f));
                mainTextScales.put(DisplayMetrics.DENSITY_XXHIGH, scaler.scaleHeight(0.30f));
                mainTextScales.put(DisplayMetrics.DENSITY_560, scaler.scaleHeight(0.40f));
                // At 640 dpi this 0.65 is the highest main fraction; SMALL and XLARGE use 0.50,
                // and NORMAL computes its value another way.
                mainTextScales.put(DisplayMetrics.DENSITY_XXXHIGH, scaler.scaleHeight(0.65f));
                break;
            // 4 is the value of Configuration.SCREENLAYOUT_SIZE_XLARGE, the largest size bucket;
            // the literal stands for that constant here and in every switch below.
            case 4:
                // Nine of the ten densities share 0.40 here and XXXHIGH alone gets 0.50, so on the
                // largest size bucket the main fraction barely varies with density.
                mainTextScales.put(DisplayMetrics.DENSITY_LOW, scaler.scaleHeight(0.40f));
                mainTextScales.put(DisplayMetrics.DENSITY_MEDIUM, scaler.scaleHeight(0.40f));
                mainTextScales.put(DisplayMetrics.DENSITY_TV, scaler.scaleHeight(0.40f));
                mainTextScales.put(DisplayMetrics.DENSITY_280, scaler.scaleHeight(0.40f));
                mainTextScales.put(DisplayMetrics.DENSITY_HIGH, scaler.scaleHeight(0.40f));
                mainTextScales.put(DisplayMetrics.DENSITY_400, scaler.scaleHeight(0.40f));
                mainTextScales.put(DisplayMetrics.DENSITY_XHIGH, scaler.scaleHeight(0.40f));
                mainTextScales.put(DisplayMetrics.DENSITY_XXHIGH, scaler.scaleHeight(0.40f));
                mainTextScales.put(DisplayMetrics.DENSITY_560, scaler.scaleHeight(0.40f));
                mainTextScales.put(DisplayMetrics.DENSITY_XXXHIGH, scaler.scaleHeight(0.50f));
                break;
            // Any other size value, including SCREENLAYOUT_SIZE_UNDEFINED (0), lands here and
            // leaves this map empty. Every switch below does the same, so an undefined size
            // produces no entry in any map.
            default:
                break;
        }

        // button text scaling
        switch (layout) {
            // Button sizes use the same masked layout and the same ten keys as the main sizes.
            // Each category has its own switch so its fractions can differ per size and density.
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                // SMALL gives 0.45 to LOW, TV, MEDIUM and 560 dpi and 0.40 to the other six, so
                // the 560 key here sits above both its neighbours at 480 and 640.
                buttonTextScales.put(DisplayMetrics.DENSITY_LOW, scaler.scaleHeight(0.45f));
                buttonTextScales.put(DisplayMetrics.DENSITY_TV, scaler.scaleHeight(0.45f));
                buttonTextScales.put(DisplayMetrics.DENSITY_MEDIUM, scaler.scaleHeight(0.45f));
                buttonTextScales.put(DisplayMetrics.DENSITY_HIGH, scaler.scaleHeight(0.40f));
                buttonTextScales.put(DisplayMetrics.DENSITY_280, scaler.scaleHeight(0.40f));
                buttonTextScales.put(DisplayMetrics.DENSITY_XHIGH, scaler.scaleHeight(0.40f));
                buttonTextScales.put(DisplayMetrics.DENSITY_400, scaler.scaleHeight(0.40f));
                buttonTextScales.put(DisplayMetrics.DENSITY_XXHIGH, scaler.scaleHeight(0.40f));
                buttonTextScales.put(DisplayMetrics.DENSITY_560, scaler.scaleHeight(0.45f));
                buttonTextScales.put(DisplayMetrics.DENSITY_XXXHIGH, scaler.scaleHeight(0.40f));
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                // On NORMAL screens seven densities share 0.45. LOW rises to 0.65, 280 drops to
                // 0.35, and XXXHIGH rises to 0.60, the only 0.60 in the button table.
                buttonTextScales.put(DisplayMetrics.DENSITY_LOW, scaler.scaleHeight(0.65f));
                buttonTextScales.put(DisplayMetrics.DENSITY_TV, scaler.scaleHeight(0.45f));
                buttonTextScales.put(DisplayMetrics.DENSITY_MEDIUM, scaler.scaleHeight(0.45f));
                buttonTextScales.put(DisplayMetrics.DENSITY_HIGH, scaler.scaleHeight(0.45f));
                buttonTextScales.put(DisplayMetrics.DENSITY_280, scaler.scaleHeight(0.35f));
                buttonTextScales.put(DisplayMetrics.DENSITY_XHIGH, scaler.scaleHeight(0.45f));
                buttonTextScales.put(DisplayMetrics.DENSITY_400, scaler.scaleHeight(0.45f));
                buttonTextScales.put(DisplayMetrics.DENSITY_XXHIGH, scaler.scaleHeight(0.45f));
                buttonTextScales.put(DisplayMetrics.DENSITY_560, scaler.scaleHeight(0.45f));
                buttonTextScales.put(DisplayMetrics.DENSITY_XXXHIGH, scaler.scaleHeight(0.60f));
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                // LARGE matches the main LARGE case at LOW (0.65) and TV (0.25) but uses 0.45 at
                // 560 and 640, where main text uses 0.40 and 0.65.
                buttonTextScales.put(DisplayMetrics.DENSITY_LOW, scaler.scaleHeight(0.65f));
                buttonTextScales.put(DisplayMetrics.DENSITY_MEDIUM, scaler.scaleHeight(0.40f));
                buttonTextScales.put(DisplayMetrics.DENSITY_TV, scaler.scaleHeight(0.25f));
                buttonTextScales.put(DisplayMetrics.DENSITY_HIGH, scaler.scaleHeight(0.40f));
                buttonTextScales.put(DisplayMetrics.DENSITY_280, scaler.scaleHeight(0.40f));
                buttonTextScales.put(DisplayMetrics.DENSITY_XHIGH, scaler.scaleHeight(0.40f));
                buttonTextScales.put(DisplayMetrics.DENSITY_400, scaler.scaleHeight(0.40f));
                buttonTextScales.put(DisplayMetrics.DENSITY_XXHIGH, scaler.scaleHeight(0.40f));
                buttonTextScales.put(DisplayMetrics.DENSITY_560, scaler.scaleHeight(0.45f));
                buttonTextScales.put(DisplayMetrics.DENSITY_XXXHIGH, scaler.scaleHeight(0.45f));
                break;
            case 4:
                // XLARGE holds the smallest button fractions, 0.20 at LOW and XHIGH, half the 0.40
                // given to HIGH, 280 and 400 in this same case.
                buttonTextScales.put(DisplayMetrics.DENSITY_LOW, scaler.scaleHeight(0.20f));
                buttonTextScales.put(DisplayMetrics.DENSITY_TV, scaler.scaleHeight(0.30f));
                buttonTextScales.put(DisplayMetrics.DENSITY_MEDIUM, scaler.scaleHeight(0.30f));
                buttonTextScales.put(DisplayMetrics.DENSITY_HIGH, scaler.scaleHeight(0.40f));
                buttonTextScales.put(DisplayMetrics.DENSITY_280, scaler.scaleHeight(0.40f));
                buttonTextScales.put(DisplayMetrics.DENSITY_400, scaler.scaleHeight(0.40f));
                // XHIGH gets 0.20 while the nearby 400 and XXHIGH entries get 0.40 and 0.45. The
                // table is never interpolated, so adding a density means adding its entry to every
                // case of every category.
                buttonTextScales.put(DisplayMetrics.DENSITY_XHIGH, scaler.scaleHeight(0.20f));
                buttonTextScales.put(DisplayMetrics.DENSITY_XXHIGH, scaler.scaleHeight(0.45f));
                // 560 dpi takes 0.45 in all four button cases, so its button fraction does not
                // depend on the size bucket.
                buttonTextScales.put(DisplayMetrics.DENSITY_560, scaler.scaleHeight(0.45f));
                buttonTextScales.put(DisplayMetrics.DENSITY_XXXHIGH, scaler.scaleHeight(0.45f));
                break;
            default:
                break;
        }

        // clank text scaling
        switch (layout) {
            // Clank fractions reach 0.75, the largest of any category, so a clank size can exceed
            // the main size at the same density.
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                // SMALL gives 0.70 to LOW and MEDIUM, the only 0.70 entries in any table, then
                // 0.65 at 280 and 0.60 at 400, while TV takes 0.45 and HIGH, XHIGH and the three
                // densest keys take 0.40.
                clankTextScales.put(DisplayMetrics.DENSITY_LOW, scaler.scaleHeight(0.70f));
                clankTextScales.put(DisplayMetrics.DENSITY_MEDIUM, scaler.scaleHeight(0.70f));
                clankTextScales.put(DisplayMetrics.DENSITY_TV, scaler.scaleHeight(0.45f));
                clankTextScales.put(DisplayMetrics.DENSITY_HIGH, scaler.scaleHeight(0.40f));
                clankTextScales.put(DisplayMetrics.DENSITY_400, scaler.scaleHeight(0.60f));
                clankTextScales.put(DisplayMetrics.DENSITY_XHIGH, scaler.scaleHeight(0.40f));
                clankTextScales.put(DisplayMetrics.DENSITY_280, scaler.scaleHeight(0.65f));
                clankTextScales.put(DisplayMetrics.DENSITY_XXHIGH, scaler.scaleHeight(0.40f));
                clankTextScales.put(DisplayMetrics.DENSITY_560, scaler.scaleHeight(0.40f));
                clankTextScales.put(DisplayMetrics.DENSITY_XXXHIGH, scaler.scaleHeight(0.40f));
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                // NORMAL keeps the seven densities from LOW through 400 between 0.55 and 0.65,
                // then drops to 0.40 at 480 and 560 before the 0.75 at 640.
                clankTextScales.put(DisplayMetrics.DENSITY_LOW, scaler.scaleHeight(0.65f));
                clankTextScales.put(DisplayMetrics.DENSITY_MEDIUM, scaler.scaleHeight(0.60f));
                clankTextScales.put(DisplayMetrics.DENSITY_TV, scaler.scaleHeight(0.60f));
                clankTextScales.put(DisplayMetrics.DENSITY_HIGH, scaler.scaleHeight(0.60f));
                // 0.55 appears nowhere else in the class; 280 dpi gets 0.65 in the other three
                // clank cases.
                clankTextScales.put(DisplayMetrics.DENSITY_280, scaler.scaleHeight(0.55f));
                clankTextScales.put(DisplayMetrics.DENSITY_XHIGH, scaler.scaleHeight(0.60f));
                clankTextScales.put(DisplayMetrics.DENSITY_400, scaler.scaleHeight(0.60f));
                clankTextScales.put(DisplayMetrics.DENSITY_XXHIGH, scaler.scaleHeight(0.40f));
                clankTextScales.put(DisplayMetrics.DENSITY_560, scaler.scaleHeight(0.40f));
                // 0.75 here against 0.40 at 560 dpi. Neighbouring densities can differ widely
                // within one case.
                clankTextScales.put(DisplayMetrics.DENSITY_XXXHIGH, scaler.scaleHeight(0.75f));
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                // LARGE puts its 0.75 at MEDIUM rather than at XXXHIGH as NORMAL does, and gives
                // 0.50 to TV, HIGH, XHIGH and XXXHIGH.
                clankTextScales.put(DisplayMetrics.DENSITY_LOW, scaler.scaleHeight(0.65f));
                clankTextScales.put(DisplayMetrics.DENSITY_MEDIUM, scaler.scaleHeight(0.75f));
                clankTextScales.put(DisplayMetrics.DENSITY_TV, scaler.scaleHeight(0.50f));
                clankTextScales.put(DisplayMetrics.DENSITY_HIGH, scaler.scaleHeight(0.50f));
                clankTextScales.put(DisplayMetrics.DENSITY_280, scaler.scaleHeight(0.65f));
                clankTextScales.put(DisplayMetrics.DENSITY_XHIGH, scaler.scaleHeight(0.50f));
                clankTextScales.put(DisplayMetrics.DENSITY_400, scaler.scaleHeight(0.60f));
                clankTextScales.put(DisplayMetrics.DENSITY_XXHIGH, scaler.scaleHeight(0.40f));
                clankTextScales.put(DisplayMetrics.DENSITY_560, scaler.scaleHeight(0.40f));
                clankTextScales.put(DisplayMetrics.DENSITY_XXXHIGH, scaler.scaleHeight(0.50f));
                break;
            case 4:
                // XLARGE keeps only the 0.65 at 280 and the 0.60 at 400 that recur across the
                // clank cases; the other eight densities use 0.40.
                clankTextScales.put(DisplayMetrics.DENSITY_LOW, scaler.scaleHeight(0.40f));
                clankTextScales.put(DisplayMetrics.DENSITY_MEDIUM, scaler.scaleHeight(0.40f));
                clankTextScales.put(DisplayMetrics.DENSITY_TV, scaler.scaleHeight(0.40f));
                clankTextScales.put(DisplayMetrics.DENSITY_HIGH, scaler.scaleHeight(0.40f));
                clankTextScales.put(DisplayMetrics.DENSITY_280, scaler.scaleHeight(0.65f));
                clankTextScales.put(DisplayMetrics.DENSITY_XHIGH, scaler.scaleHeight(0.40f));
                clankTextScales.put(DisplayMetrics.DENSITY_400, scaler.scaleHeight(0.60f));
                clankTextScales.put(DisplayMetrics.DENSITY_XXHIGH, scaler.scaleHeight(0.40f));
                clankTextScales.put(DisplayMetrics.DENSITY_560, scaler.scaleHeight(0.40f));
                clankTextScales.put(DisplayMetrics.DENSITY_XXXHIGH, scaler.scaleHeight(0.40f));
                break;
            default:
                break;
        }

        // popup text scaling
        switch (layout) {
            // LOW, MEDIUM and TV take 0.45, 280 takes 0.25, and the remaining six densities take
            // 0.40.
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                popupTextScales.put(DisplayMetrics.DENSITY_LOW, scaler.scaleHeight(0.45f));
                popupTextScales.put(DisplayMetrics.DENSITY_MEDIUM, scaler.scaleHeight(0.45f));
                popupTextScales.put(DisplayMetrics.DENSITY_TV, scaler.scaleHeight(0.45f));
                popupTextScales.put(DisplayMetrics.DENSITY_HIGH, scaler.scaleHeight(0.40f));
                // Popup fractions go as low as 0.25. A change here can make popup text smaller
                // than the title or main text on the same device.
                popupTextScales.put(DisplayMetrics.DENSITY_280, scaler.scaleHeight(0.25f));
                popupTextScales.put(DisplayMetrics.DENSITY_XHIGH, scaler.scaleHeight(0.40f));
                popupTextScales.put(DisplayMetrics.DENSITY_400, scaler.scaleHeight(0.40f));
                popupTextScales.put(DisplayMetrics.DENSITY_XXHIGH, scaler.scaleHeight(0.40f));
                popupTextScales.put(DisplayMetrics.DENSITY_560, scaler.scaleHeight(0.40f));
                popupTextScales.put(DisplayMetrics.DENSITY_XXXHIGH, scaler.scaleHeight(0.40f));
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                // NORMAL alternates: TV, 280 and 400 take 0.30 while HIGH, XHIGH, XXHIGH and 560
                // take 0.40, with 0.65 at LOW, 0.45 at MEDIUM and 0.50 at XXXHIGH.
                popupTextScales.put(DisplayMetrics.DENSITY_LOW, scaler.scaleHeight(0.65f));
                popupTextScales.put(DisplayMetrics.DENSITY_MEDIUM, scaler.scaleHeight(0.45f));
                popupTextScales.put(DisplayMetrics.DENSITY_TV, scaler.scaleHeight(0.30f));
                popupTextScales.put(DisplayMetrics.DENSITY_HIGH, scaler.scaleHeight(0.40f));
                popupTextScales.put(DisplayMetrics.DENSITY_280, scaler.scaleHeight(0.30f));
                popupTextScales.put(DisplayMetrics.DENSITY_XHIGH, scaler.scaleHeight(0.40f));
                popupTextScales.put(DisplayMetrics.DENSITY_400, scaler.scaleHeight(0.30f));
                popupTextScales.put(DisplayMetrics.DENSITY_XXHIGH, scaler.scaleHeight(0.40f));
                popupTextScales.put(DisplayMetrics.DENSITY_560, scaler.scaleHeight(0.40f));
                popupTextScales.put(DisplayMetrics.DENSITY_XXXHIGH, scaler.scaleHeight(0.50f));
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                // LARGE matches NORMAL at LOW (0.65) and TV (0.30) but lifts MEDIUM to 0.60 and
                // puts 280 at 0.25; every other density from HIGH upward gets 0.40.
                popupTextScales.put(DisplayMetrics.DENSITY_LOW, scaler.scaleHeight(0.65f));
                popupTextScales.put(DisplayMetrics.DENSITY_MEDIUM, scaler.scaleHeight(0.60f));
                popupTextScales.put(DisplayMetrics.DENSITY_TV, scaler.scaleHeight(0.30f));
                popupTextScales.put(DisplayMetrics.DENSITY_HIGH, scaler.scaleHeight(0.40f));
                popupTextScales.put(DisplayMetrics.DENSITY_280, scaler.scaleHeight(0.25f));
                popupTextScales.put(DisplayMetrics.DENSITY_XHIGH, scaler.scaleHeight(0.40f));
                popupTextScales.put(DisplayMetrics.DENSITY_400, scaler.scaleHeight(0.40f));
                popupTextScales.put(DisplayMetrics.DENSITY_XXHIGH, scaler.scaleHeight(0.40f));
                popupTextScales.put(DisplayMetrics.DENSITY_560, scaler.scaleHeight(0.40f));
                popupTextScales.put(DisplayMetrics.DENSITY_XXXHIGH, scaler.scaleHeight(0.40f));
                break;
            case 4:
                // XLARGE gives 0.25 to LOW, 280 and XHIGH and 0.30 to MEDIUM and TV; HIGH and
                // every density from 400 up use 0.40.
                popupTextScales.put(DisplayMetrics.DENSITY_LOW, scaler.scaleHeight(0.25f));
                popupTextScales.put(DisplayMetrics.DENSITY_MEDIUM, scaler.scaleHeight(0.30f));
                popupTextScales.put(DisplayMetrics.DENSITY_TV, scaler.scaleHeight(0.30f));
                popupTextScales.put(DisplayMetrics.DENSITY_HIGH, scaler.scaleHeight(0.40f));
                popupTextScales.put(DisplayMetrics.DENSITY_280, scaler.scaleHeight(0.25f));
                popupTextScales.put(DisplayMetrics.DENSITY_XHIGH, scaler.scaleHeight(0.25f));
                popupTextScales.put(DisplayMetrics.DENSITY_400, scaler.scaleHeight(0.40f));
                popupTextScales.put(DisplayMetrics.DENSITY_XXHIGH, scaler.scaleHeight(0.40f));
                popupTextScales.put(DisplayMetrics.DENSITY_560, scaler.scaleHeight(0.40f));
                popupTextScales.put(DisplayMetrics.DENSITY_XXXHIGH, scaler.scaleHeight(0.40f));
                break;
            default:
                break;
        }

        // title text scaling
        switch (layout) {
            // SMALL titles use 0.45 for the three lowest densities, LOW, MEDIUM and TV, and 0.40
            // for the remaining seven.
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                titleTextScales.put(DisplayMetrics.DENSITY_LOW, scaler.scaleHeight(0.45f));
                titleTextScales.put(DisplayMetrics.DENSITY_MEDIUM, scaler.scaleHeight(0.45f));
                titleTextScales.put(DisplayMetrics.DENSITY_TV, scaler.scaleHeight(0.45f));
                titleTextScales.put(DisplayMetrics.DENSITY_HIGH, scaler.scaleHeight(0.40f));
                titleTextScales.put(DisplayMetrics.DENSITY_280, scaler.scaleHeight(0.40f));
                titleTextScales.put(DisplayMetrics.DENSITY_XHIGH, scaler.scaleHeight(0.40f));
                titleTextScales.put(DisplayMetrics.DENSITY_400, scaler.scaleHeight(0.40f));
                titleTextScales.put(DisplayMetrics.DENSITY_XXHIGH, scaler.scaleHeight(0.40f));
                titleTextScales.put(DisplayMetrics.DENSITY_560, scaler.scaleHeight(0.40f));
                titleTextScales.put(DisplayMetrics.DENSITY_XXXHIGH, scaler.scaleHeight(0.40f));
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                // NORMAL titles take 0.65 at LOW, 0.45 at MEDIUM and 0.40 at TV, dip to 0.35 at
                // HIGH and 280, and return to 0.40 from XHIGH up.
                titleTextScales.put(DisplayMetrics.DENSITY_LOW, scaler.scaleHeight(0.65f));
                titleTextScales.put(DisplayMetrics.DENSITY_MEDIUM, scaler.scaleHeight(0.45f));
                titleTextScales.put(DisplayMetrics.DENSITY_TV, scaler.scaleHeight(0.40f));
                titleTextScales.put(DisplayMetrics.DENSITY_HIGH, scaler.scaleHeight(0.35f));
                titleTextScales.put(DisplayMetrics.DENSITY_280, scaler.scaleHeight(0.35f));
                titleTextScales.put(DisplayMetrics.DENSITY_XHIGH, scaler.scaleHeight(0.40f));
                titleTextScales.put(DisplayMetrics.DENSITY_400, scaler.scaleHeight(0.40f));
                titleTextScales.put(DisplayMetrics.DENSITY_XXHIGH, scaler.scaleHeight(0.40f));
                titleTextScales.put(DisplayMetrics.DENSITY_560, scaler.scaleHeight(0.40f));
                titleTextScales.put(DisplayMetrics.DENSITY_XXXHIGH, scaler.scaleHeight(0.40f));
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                // LARGE titles dip to 0.30 at TV and 0.35 at XXHIGH, the same two keys where LARGE
                // main text dips to 0.25 and 0.30.
                titleTextScales.put(DisplayMetrics.DENSITY_LOW, scaler.scaleHeight(0.65f));
                titleTextScales.put(DisplayMetrics.DENSITY_MEDIUM, scaler.scaleHeight(0.40f));
                titleTextScales.put(DisplayMetrics.DENSITY_TV, scaler.scaleHeight(0.30f));
                titleTextScales.put(DisplayMetrics.DENSITY_HIGH, scaler.scaleHeight(0.40f));
                titleTextScales.put(DisplayMetrics.DENSITY_280, scaler.scaleHeight(0.40f));
                titleTextScales.put(DisplayMetrics.DENSITY_XHIGH, scaler.scaleHeight(0.40f));
                titleTextScales.put(DisplayMetrics.DENSITY_400, scaler.scaleHeight(0.40f));
                titleTextScales.put(DisplayMetrics.DENSITY_XXHIGH, scaler.scaleHeight(0.35f));
                titleTextScales.put(DisplayMetrics.DENSITY_560, scaler.scaleHeight(0.40f));
                titleTextScales.put(DisplayMetrics.DENSITY_XXXHIGH, scaler.scaleHeight(0.40f));
                break;
            case 4:
                // XLARGE titles share LOW at 0.25 and MEDIUM and TV at 0.30 with the XLARGE popup
                // case, but keep 0.40 at 280 and 0.35 at XHIGH where popups use 0.25.
                titleTextScales.put(DisplayMetrics.DENSITY_LOW, scaler.scaleHeight(0.25f));
                titleTextScales.put(DisplayMetrics.DENSITY_MEDIUM, scaler.scaleHeight(0.30f));
                titleTextScales.put(DisplayMetrics.DENSITY_TV, scaler.scaleHeight(0.30f));
                titleTextScales.put(DisplayMetrics.DENSITY_HIGH, scaler.scaleHeight(0.40f));
                titleTextScales.put(DisplayMetrics.DENSITY_280, scaler.scaleHeight(0.40f));
                titleTextScales.put(DisplayMetrics.DENSITY_XHIGH, scaler.scaleHeight(0.35f));
                titleTextScales.put(DisplayMetrics.DENSITY_400, scaler.scaleHeight(0.40f));
                titleTextScales.put(DisplayMetrics.DENSITY_XXHIGH, scaler.scaleHeight(0.40f));
                titleTextScales.put(DisplayMetrics.DENSITY_560, scaler.scaleHeight(0.40f));
                titleTextScales.put(DisplayMetrics.DENSITY_XXXHIGH, scaler.scaleHeight(0.40f));
                break;
            default:
                break;
        }

        // small text scaling
        switch (layout) {
            // Across all four small-text cases MEDIUM stays at 0.65 and every key from HIGH upward
            // stays at 0.40; only LOW and TV change with the size bucket.
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                // In this case LOW and MEDIUM take 0.65, above the 0.40 used for the denser
                // buckets.
                this.smallTextScales.put(DisplayMetrics.DENSITY_LOW, scaler.scaleHeight(0.65f));
                this.smallTextScales.put(DisplayMetrics.DENSITY_MEDIUM, scaler.scaleHeight(0.65f));
                this.smallTextScales.put(DisplayMetrics.DENSITY_TV, scaler.scaleHeight(0.45f));
                this.smallTextScales.put(DisplayMetrics.DENSITY_HIGH, scaler.scaleHeight(0.40f));
                this.smallTextScales.put(DisplayMetrics.DENSITY_280, scaler.scaleHeight(0.40f));
                this.smallTextScales.put(DisplayMetrics.DENSITY_XHIGH, scaler.scaleHeight(0.40f));
                this.smallTextScales.put(DisplayMetrics.DENSITY_400, scaler.scaleHeight(0.40f));
                this.smallTextScales.put(DisplayMetrics.DENSITY_XXHIGH, scaler.scaleHeight(0.40f));
                this.smallTextScales.put(DisplayMetrics.DENSITY_560, scaler.scaleHeight(0.40f));
                this.smallTextScales.put(DisplayMetrics.DENSITY_XXXHIGH, scaler.scaleHeight(0.40f));
                break;
            // Same fractions as the SMALL case above, key for key, so scaleHeight receives
            // identical arguments in both.
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                this.smallTextScales.put(DisplayMetrics.DENSITY_LOW, scaler.scaleHeight(0.65f));
                this.smallTextScales.put(DisplayMetrics.DENSITY_MEDIUM, scaler.scaleHeight(0.65f));
                this.smallTextScales.put(DisplayMetrics.DENSITY_TV, scaler.scaleHeight(0.45f));
                this.smallTextScales.put(DisplayMetrics.DENSITY_HIGH, scaler.scaleHeight(0.40f));
                this.smallTextScales.put(DisplayMetrics.DENSITY_280, scaler.scaleHeight(0.40f));
                this.smallTextScales.put(DisplayMetrics.DENSITY_XHIGH, scaler.scaleHeight(0.40f));
                this.smallTextScales.put(DisplayMetrics.DENSITY_400, scaler.scaleHeight(0.40f));
                this.smallTextScales.put(DisplayMetrics.DENSITY_XXHIGH, scaler.scaleHeight(0.40f));
                this.smallTextScales.put(DisplayMetrics.DENSITY_560, scaler.scaleHeight(0.40f));
                this.smallTextScales.put(DisplayMetrics.DENSITY_XXXHIGH, scaler.scaleHeight(0.40f));
                break;
            // LARGE differs from NORMAL only at TV, which drops from 0.45 to 0.30.
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                this.smallTextScales.put(DisplayMetrics.DENSITY_LOW, scaler.scaleHeight(0.65f));
                this.smallTextScales.put(DisplayMetrics.DENSITY_MEDIUM, scaler.scaleHeight(0.65f));
                this.smallTextScales.put(DisplayMetrics.DENSITY_TV, scaler.scaleHeight(0.30f));
                this.smallTextScales.put(DisplayMetrics.DENSITY_HIGH, scaler.scaleHeight(0.40f));
                this.smallTextScales.put(DisplayMetrics.DENSITY_280, scaler.scaleHeight(0.40f));
                this.smallTextScales.put(DisplayMetrics.DENSITY_XHIGH, scaler.scaleHeight(0.40f));
                this.smallTextScales.put(DisplayMetrics.DENSITY_400, scaler.scaleHeight(0.40f));
                this.smallTextScales.put(DisplayMetrics.DENSITY_XXHIGH, scaler.scaleHeight(0.40f));
                this.smallTextScales.put(DisplayMetrics.DENSITY_560, scaler.scaleHeight(0.40f));
                this.smallTextScales.put(DisplayMetrics.DENSITY_XXXHIGH, scaler.scaleHeight(0.40f));
                break;
            // XLARGE matches LARGE except at LOW, which falls to 0.25, leaving MEDIUM at 0.65
            // above both LOW below it and TV above it.
            case 4:
                this.smallTextScales.put(DisplayMetrics.DENSITY_LOW, scaler.scaleHeight(0.25f));
                this.smallTextScales.put(DisplayMetrics.DENSITY_MEDIUM, scaler.scaleHeight(0.65f));
                this.smallTextScales.put(DisplayMetrics.DENSITY_TV, scaler.scaleHeight(0.30f));
                this.smallTextScales.put(DisplayMetrics.DENSITY_HIGH, scaler.scaleHeight(0.40f));
                this.smallTextScales.put(DisplayMetrics.DENSITY_280, scaler.scaleHeight(0.40f));
                this.smallTextScales.put(DisplayMetrics.DENSITY_XHIGH, scaler.scaleHeight(0.40f));
                this.smallTextScales.put(DisplayMetrics.DENSITY_400, scaler.scaleHeight(0.40f));
                this.smallTextScales.put(DisplayMetrics.DENSITY_XXHIGH, scaler.scaleHeight(0.40f));
                this.smallTextScales.put(DisplayMetrics.DENSITY_560, scaler.scaleHeight(0.40f));
                this.smallTextScales.put(DisplayMetrics.DENSITY_XXXHIGH, scaler.scaleHeight(0.40f));
                break;
            default:
                break;
        }
        // Must run after layout has been masked. It fills dimTextScales, the only map the switches
        // above leave untouched. Calling it again would overwrite each key with a freshly computed
        // value rather than add entries.
        initLayoutScales(layout);
    }

    /**
     * Fills the dim text scales for the given screen layout size.
     * @param layout the screen layout size bits of the configuration
     */
    private void initLayoutScales(final int layout) {
        // Same key set and default rule as the constructor's switches. An unmasked or undefined
        // layout matches no case and leaves the dim map empty.
        switch (layout) {
            // SMALL dim text uses 0.45 at LOW and TV, 0.35 at MEDIUM and 0.25 at 400; the
            // remaining six keys take 0.40.
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                dimTextScales.put(DisplayMetrics.DENSITY_LOW, scaler.scaleHeight(0.45f));
                dimTextScales.put(DisplayMetrics.DENSITY_MEDIUM, scaler.scaleHeight(0.35f));
                dimTextScales.put(DisplayMetrics.DENSITY_TV, scaler.scaleHeight(0.45f));
                dimTextScales.put(DisplayMetrics.DENSITY_HIGH, scaler.scaleHeight(0.40f));
                dimTextScales.put(DisplayMetrics.DENSITY_280, scaler.scaleHeight(0.40f));
                dimTextScales.put(DisplayMetrics.DENSITY_XHIGH, scaler.scaleHeight(0.40f));
                // 400 dpi takes 0.25 in every dim case, so its fraction does not depend on the
                // size bucket.
                dimTextScales.put(DisplayMetrics.DENSITY_400, scaler.scaleHeight(0.25f));
                dimTextScales.put(DisplayMetrics.DENSITY_XXHIGH, scaler.scaleHeight(0.40f));
                dimTextScales.put(DisplayMetrics.DENSITY_560, scaler.scaleHeight(0.40f));
                dimTextScales.put(DisplayMetrics.DENSITY_XXXHIGH, scaler.scaleHeight(0.40f));
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                // NORMAL spreads 0.30 across TV, HIGH, 280, XHIGH and XXXHIGH, with 0.65 at LOW,
                // 0.40 at MEDIUM, XXHIGH and 560, and 0.25 at 400.
                dimTextScales.put(DisplayMetrics.DENSITY_LOW, scaler.scaleHeight(0.65f));
                dimTextScales.put(DisplayMetrics.DENSITY_MEDIUM, scaler.scaleHeight(0.40f));
                dimTextScales.put(DisplayMetrics.DENSITY_TV, scaler.scaleHeight(0.30f));
                dimTextScales.put(DisplayMetrics.DENSITY_HIGH, scaler.scaleHeight(0.30f));
                dimTextScales.put(DisplayMetrics.DENSITY_280, scaler.scaleHeight(0.30f));
                dimTextScales.put(DisplayMetrics.DENSITY_XHIGH, scaler.scaleHeight(0.30f));
                dimTextScales.put(DisplayMetrics.DENSITY_400, scaler.scaleHeight(0.25f));
                dimTextScales.put(DisplayMetrics.DENSITY_XXHIGH, scaler.scaleHeight(0.40f));
                dimTextScales.put(DisplayMetrics.DENSITY_560, scaler.scaleHeight(0.40f));
                dimTextScales.put(DisplayMetrics.DENSITY_XXXHIGH, scaler.scaleHeight(0.30f));
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                // LARGE dim text takes its lowest value, 0.20, at XXHIGH, right beside 0.40 at
                // 560; LOW keeps the 0.65 it has in NORMAL.
                dimTextScales.put(DisplayMetrics.DENSITY_LOW, scaler.scaleHeight(0.65f));
                dimTextScales.put(DisplayMetrics.DENSITY_MEDIUM, scaler.scaleHeight(0.30f));
                dimTextScales.put(DisplayMetrics.DENSITY_TV, scaler.scaleHeight(0.25f));
                dimTextScales.put(DisplayMetrics.DENSITY_HIGH, scaler.scaleHeight(0.40f));
                dimTextScales.put(DisplayMetrics.DENSITY_280, scaler.scaleHeight(0.40f));
                dimTextScales.put(DisplayMetrics.DENSITY_XHIGH, scaler.scaleHeight(0.40f));
                dimTextScales.put(DisplayMetrics.DENSITY_400, scaler.scaleHeight(0.25f));
                dimTextScales.put(DisplayMetrics.DENSITY_XXHIGH, scaler.scaleHeight(0.20f));
                dimTextScales.put(DisplayMetrics.DENSITY_560, scaler.scaleHeight(0.40f));
                dimTextScales.put(DisplayMetrics.DENSITY_XXXHIGH, scaler.scaleHeight(0.40f));
                break;
            case 4:
                // XLARGE moves the 0.20 to XHIGH and gives 0.25 to LOW, MEDIUM and 400 and 0.30 to
                // TV; HIGH, 280, XXHIGH and the two densest keys take 0.40.
                dimTextScales.put(DisplayMetrics.DENSITY_LOW, scaler.scaleHeight(0.25f));
                dimTextScales.put(DisplayMetrics.DENSITY_MEDIUM, scaler.scaleHeight(0.25f));
                dimTextScales.put(DisplayMetrics.DENSITY_TV, scaler.scaleHeight(0.30f));
                dimTextScales.put(DisplayMetrics.DENSITY_HIGH, scaler.scaleHeight(0.40f));
                dimTextScales.put(DisplayMetrics.DENSITY_280, scaler.scaleHeight(0.40f));
                dimTextScales.put(DisplayMetrics.DENSITY_XHIGH, scaler.scaleHeight(0.20f));
                dimTextScales.put(DisplayMetrics.DENSITY_400, scaler.scaleHeight(0.25f));
                dimTextScales.put(DisplayMetrics.DENSITY_XXHIGH, scaler.scaleHeight(0.40f));
                dimTextScales.put(DisplayMetrics.DENSITY_560, scaler.scaleHeight(0.40f));
                dimTextScales.put(DisplayMetrics.DENSITY_XXXHIGH, scaler.scaleHeight(0.40f));
                break;
            // After masking, layout can be anything from 0 to 15, so values 5 to 15 reach this
            // branch along with 0, and none of them adds an entry.
            default:
                break;
        }
    }


}
