/*
 * Robolectric tests of AndroidLauncher's shop: buying upgrades and the licence through the
 * BillingService test double, redeeming promotion codes, and showing the AdManager banners.
 * @Before gives each test a fresh activity. A restart() inside a test destroys that activity and
 * builds another on the same preferences, which is how the tests check that purchases persist.
 * Purchases are completed with launcher.billing.markBought rather than through a purchase screen.
 * Prices set on BillingService are static and are cleared after each test.
 */
package com.selrara.ywam.android;

import static com.selrara.ywam.android.AndroidLauncher.EXTRA_ROW;
import static com.selrara.ywam.android.AndroidLauncher.FOUR_TUBES;
import static com.selrara.ywam.android.AndroidLauncher.LICENCE;
import static com.selrara.ywam.android.AndroidLauncher.SAPPER;
import static com.selrara.ywam.android.AndroidLauncher.SPIES_ONE;
import static com.selrara.ywam.start.StartRunner.passTime;
import static com.selrara.ywam.start.StartRunner.visibleTexts;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.EditText;

import com.android.vending.billing.BillingService;
import com.google.android.gms.ads.AdView;
import com.selrara.ywam.android.ads.AdManager;
import com.selrara.ywam.android.screens.UpgradesScreen;
import com.selrara.ywam.board.BoldWord;
import com.selrara.ywam.board.GameBoard;
import com.selrara.ywam.board.ThinWord;
import com.selrara.ywam.board.Tube;
import com.selrara.ywam.board.TubeSet;
import com.selrara.ywam.display.Language;
import com.selrara.ywam.start.StartRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Upgrades and the licence: unpaid until bought, then kept over a restart; promotion codes; adverts. */
@RunWith(RobolectricTestRunner.class)
public class PurchasesTest {
    private ActivityController<AndroidLauncher> controller;
    private AndroidLauncher launcher;

    @Before
    public void start() {
        restart();
    }

    @After
    public void clearPrices() {
        // setPrice is called statically, so a price would carry into later tests. EXTRA_ROW is the
        // only sku given a price here.
        BillingService.setPrice(EXTRA_ROW, null);
    }

    /** Starts the app (again, after the first time: the same device, a new activity). */
    private void restart() {
        // The old activity goes through pause, stop and destroy before a new one is built, so only
        // one launcher is live. Preferences are kept, as on the same device.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        launcher = controller.get();
        passTime(50);
    }

    private void tap(String text) {
        StartRunner.tapText(launcher, text);
    }

    private List<String> shown() {
        return visibleTexts(launcher);
    }

    /**
     * All thirteen AdManager banner fields. anyBannerShown and the per-screen check both read this
     * array, so a banner left out here goes unchecked.
     */
    private AdView[] banners() {
        AdManager ads = launcher.adManager;
        return new AdView[] {ads.bannerHome, ads.bannerLevels, ads.bannerMenu, ads.bannerScores, ads.bannerHelp,
                ads.bannerSettings, ads.bannerShop, ads.bannerPause, ads.bannerWin, ads.bannerLose, ads.bannerIntro,
                ads.bannerCredits, ads.bannerExtra};
    }

    private boolean anyBannerShown() {
        return asList(banners()).stream().anyMatch(AdView::isShown);
    }

    /**
     * AndroidLauncher.game is static and its board appears only after startup. The loop polls up
     * to 100 times 50 = 5000 ms and returns null if the board is still missing.
     */
    private GameBoard board() {
        for (int i = 0; i < 100 && AndroidLauncher.game.getBoard() == null; i++) {
            passTime(50);
        }
        return AndroidLauncher.game.getBoard();
    }

    private SharedPreferences prefs() {
        return launcher.getSharedPreferences(AndroidLauncher.PREFERENCES, 0);
    }

    @Test
    public void askingForEachUpgradeOrTheLicenceLeavesItUnpaid() {
        // The price is set before restart() so the Upgrades screen shows it: "Extra Row : 0,99 €".
        // The other three upgrades are shown without a price.
        BillingService.setPrice(EXTRA_ROW, "0,99 €");
        restart();
        tap("Upgrades");
        assertTrue(shown().containsAll(asList("Extra Row : 0,99 €", "Four Tubes", "Sapper", "Spies in the Camp")));
        // Each tap asks for a purchase, but nothing calls markBought, so every ownership check
        // below stays false.
        for (String upgrade : new String[] {"Extra Row : 0,99 €", "Four Tubes", "Sapper", "Spies in the Camp"}) {
            tap(upgrade);
        }
        launcher.onBackPressed();
        tap("Settings");
        tap("Remove Adverts");
        tap("Buy Licence");
        // Cancel closes the licence offer and returns to settings, where "Sound: On" is visible.
        tap("Cancel");
        assertTrue(shown().contains("Sound: On"));

        assertFalse(launcher.purchases.adsRemoved || launcher.ownsExtraRow() || launcher.ownsFourTubes()
                || launcher.showsOpponentBookLevels() || launcher.showsOpponentWords());
        assertTrue(launcher.adManager.bannerMenu.isShown());
        launcher.onBackPressed();
        tap("Upgrades");
        UpgradesScreen upgrades = launcher.navigator.upgradesScreen;
        assertTrue(upgrades.extraRowButton.isEnabled() && upgrades.fourTubesButton.isEnabled()
                && upgrades.sapperButton.isEnabled() && upgrades.spiesButton.isEnabled());
        // While nothing is bought, no preference key starts with "has" or ends with "OrderId".
        assertTrue(prefs().getAll().keySet().stream().noneMatch(key -> key.startsWith("has") || key.endsWith("OrderId")));
    }

    @Test
    public void upgradesMarkedBoughtDisableTheirButtonsTakeEffectAndSurviveARestart() {
        GameBoard board = board();
        // Without Extra Row the grid has 2 rows of 7 = 14 tiles; after buying it there are 3 × 7 =
        // 21.
        assertEquals(2 * 7, board.letterGridLayout.tiles.size());
        TubeSet tubes = board.localLauncher.tubes;
        // Filling both tubes makes findFreeTube return null. Once FOUR_TUBES is bought, tube3 is
        // the free tube returned.
        ThinWord root = new ThinWord(Language.en_GB, 3, false, false, false, false);
        tubes.addToTube(Tube.tube_1, new BoldWord("CAT", root));
        tubes.addToTube(Tube.tube_2, new BoldWord("DOG", root));
        assertNull(tubes.findFreeTube());

        tap("Upgrades");
        tap("Extra Row");
        // markBought stands in for a finished purchase of each of the four upgrade skus while the
        // Upgrades screen is open.
        for (String sku : new String[] {EXTRA_ROW, FOUR_TUBES, SAPPER, SPIES_ONE}) {
            launcher.billing.markBought(sku);
        }
        UpgradesScreen upgrades = launcher.navigator.upgradesScreen;
        assertFalse(upgrades.extraRowButton.isEnabled() || upgrades.fourTubesButton.isEnabled()
                || upgrades.sapperButton.isEnabled() || upgrades.spiesButton.isEnabled());
        // The extra row, the third tube and the two spy features reach the live board at once,
        // without a restart.
        assertEquals(3 * 7, board.letterGridLayout.tiles.size());
        assertSame(tubes.tube3, tubes.findFreeTube());
        assertTrue(board.showsLetters() && launcher.showsOpponentBookLevels());

        restart();
        board = board();
        assertEquals(3 * 7, board.letterGridLayout.tiles.size());
        assertTrue(board.usesFourTubes() && board.showsLetters() && launcher.showsOpponentBookLevels());
        tap("Upgrades");
        upgrades = launcher.navigator.upgradesScreen;
        assertFalse(upgrades.extraRowButton.isEnabled() || upgrades.fourTubesButton.isEnabled()
                || upgrades.sapperButton.isEnabled() || upgrades.spiesButton.isEnabled());
        // Each upgrade saved its own order id. A set size of 4 with no null means four distinct
        // ids, all present.
        Set<String> orderIds = new HashSet<>();
        for (String key : new String[] {"extraRowOrderId", "fourTubesOrderId", "sapperOrderId", "spiesOneOrderId"}) {
            orderIds.add(prefs().getString(key, null));
        }
        assertEquals(4, orderIds.size());
        assertFalse(orderIds.contains(null));
    }

    @Test
    public void theLicenceMarkedBoughtHidesEveryAdvertDisablesItsButtonsAndSurvivesARestart() {
        tap("Remove Adverts");
        tap("Buy Licence");
        // Before the licence is marked bought, the Remove Adverts screen still shows its banner,
        // bannerHelp.
        assertTrue(launcher.adManager.bannerHelp.isShown());
        launcher.billing.markBought(LICENCE);
        assertFalse(anyBannerShown());
        assertFalse(launcher.findViewById(R.id.buy_now_button_id).isEnabled());
        launcher.onBackPressed();
        assertFalse(launcher.findViewById(R.id.remove_adverts_button_id).isEnabled());
        tap("Upgrades");
        assertFalse(anyBannerShown());
        assertNotNull(prefs().getString("licenceOrderId", null));

        restart();
        assertFalse(shown().contains("Remove Adverts"));
        assertFalse(anyBannerShown());
        tap("Settings");
        tap("Remove Adverts");
        assertFalse(launcher.findViewById(R.id.buy_now_button_id).isEnabled());
        assertFalse(anyBannerShown());
        // After a restart with the licence owned, no banner is even loaded, not just hidden.
        assertTrue(asList(banners()).stream().noneMatch(AdView::isLoaded));
    }

    @Test
    public void eachScreenLoadsItsOwnBannerOnceAndPausesTheOthers() {
        AdManager ads = launcher.adManager;
        // Each entry lists the buttons tapped from the landing menu, then the banner that screen
        // must show. The empty path is the landing menu itself. The pairing comes from this table,
        // not from the banner field names.
        Object[][] pathAndBanner = {
                {new String[] {}, ads.bannerLevels},
                {new String[] {"Play"}, ads.bannerSettings},
                {new String[] {"Play", "Multiplayer"}, ads.bannerPause},
                {new String[] {"Leaderboards"}, ads.bannerShop},
                {new String[] {"Upgrades"}, ads.bannerCredits},
                {new String[] {"Settings"}, ads.bannerMenu},
                {new String[] {"About"}, ads.bannerScores},
                {new String[] {"About", "References"}, ads.bannerIntro},
                {new String[] {"About", "Graphics & Audio"}, ads.bannerWin},
                {new String[] {"About", "Thanks To"}, ads.bannerLose},
                {new String[] {"Remove Adverts"}, ads.bannerHelp},
                {new String[] {"Promo Code"}, ads.bannerExtra},
        };
        // Keys are compared by identity, so a newly built request counts as a new load even if it
        // equals an older one.
        Map<Object, Boolean> requests = new IdentityHashMap<>();
        // Round 0 requires each banner's request to be new; round 1 requires the same request
        // object to still be there, so revisiting a screen does not load again.
        for (int round = 0; round < 2; round++) {
            for (Object[] item : pathAndBanner) {
                String[] path = (String[]) item[0];
                AdView banner = (AdView) item[1];
                for (String button : path) {
                    tap(button);
                }
                // The joined path, such as "About > References", names the failing screen in the
                // assertion messages.
                String where = String.join(" > ", path);
                assertTrue(where, banner.isShown() && banner.isLoaded() && !banner.isPaused());
                for (AdView other : banners()) {
                    if (other != banner) {
                        assertTrue(where, other.isPaused() && !other.isShown());
                    }
                }
                // assertNotEquals(round == 0, contains): in round 0 the request must be absent
                // from the map, in round 1 present.
                assertNotEquals(where, round == 0, requests.containsKey(banner.getRequest()));
                requests.put(banner.getRequest(), true);
                // One back press per tap returns to the landing menu before the next entry.
                for (String button : path) {
                    launcher.onBackPressed();
                }
            }
        }
        // Twelve entries must give twelve distinct request objects, so no two screens share a
        // load.
        assertEquals(pathAndBanner.length, requests.size());
    }

    @Test
    public void redeemingNoCodeOrAWrongCodeSaysSoAndUnlocksNothing() {
        tap("Promo Code");
        EditText code = launcher.findViewById(R.id.promo_screen_redeem_code_edit_text_id);
        // An empty entry gets its own answer; both "--" and "ZQXJ" get "The code is not valid."
        String[][] entryAndAnswer = {
                {"", "No code entered."},
                {"--", "The code is not valid."},
                {"ZQXJ", "The code is not valid."},
        };
        for (String[] item : entryAndAnswer) {
            code.setText(item[0]);
            tap("Redeem");
            // passTime lets the answer appear before the check.
            passTime(50);
            assertTrue(item[0], shown().contains(item[1]));
            // The field is cleared after every attempt, valid or not.
            assertEquals("", code.getText().toString());
        }
        assertFalse(launcher.ownsExtraRow() || launcher.ownsFourTubes() || launcher.showsOpponentBookLevels() || launcher.showsOpponentWords());
        // A failed redeem writes no preference key containing "Sku".
        assertTrue(prefs().getAll().keySet().stream().noneMatch(key -> key.contains("Sku")));
    }
}
