/*
 * Robolectric tests that start the launcher, tap its menus by visible text and read the hits its
 * app tracker records. The helpers read each hit's "&t" key as its type, "&cd" as its screen name
 * and "&ec", "&ea" and "&el" as an event's category, action and label. Checks made right after a
 * tap expect the hit to be there already, while awaitHit polls for hits that come from another
 * thread.
 */
package com.selrara.ywam.android;

import static com.selrara.ywam.start.StartRunner.passTime;
import static com.selrara.ywam.start.StartRunner.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** Screen views and events reach the tracker; Share sends its chooser. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsAndSharingTest {

    /**
     * setup() takes the activity through create, start and resume to visible, and 50 ms then pass
     * before any tap.
     */
    private static AndroidLauncher start() {
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        passTime(50);
        return launcher;
    }

    private static List<Map<String, String>> hits(AndroidLauncher launcher) {
        return launcher.getAppTracker().getHits();
    }

    /**
     * The literal and the arguments sit on the left of equals, so a hit that lacks any of the
     * three keys fails to match instead of throwing.
     */
    private static Predicate<Map<String, String>> event(String category, String action) {
        return hit -> "event".equals(hit.get("&t")) && category.equals(hit.get("&ec")) && action.equals(hit.get("&ea"));
    }

    /** Waits for a hit that a sender thread makes (two seconds at most). */
    private static Map<String, String> awaitHit(AndroidLauncher launcher, Predicate<Map<String, String>> wanted) {
        // 100 rounds of 20 ms give the two seconds. Each round scans every hit from the start, so
        // the first match in list order is returned.
        for (int i = 0; i < 100; i++) {
            for (Map<String, String> hit : hits(launcher)) {
                if (wanted.test(hit)) {
                    return hit;
                }
            }
            passTime(20);
        }
        throw new AssertionError("no such hit in " + hits(launcher));
    }

    private static List<String> screenViews(AndroidLauncher launcher) {
        return hits(launcher).stream().filter(hit -> "screenview".equals(hit.get("&t")))
                .map(hit -> hit.get("&cd")).collect(Collectors.toList());
    }

    @Test
    public void eachScreenViewIsSentUnderItsOwnScreenName() {
        AndroidLauncher launcher = start();
        tapText(launcher, "About");
        // Going back must send a fresh "landing" view, so the list holds three entries, not two.
        launcher.onBackPressed();
        assertEquals(List.of("landing", "about", "landing"), screenViews(launcher));
    }

    @Test
    public void startingAGameSendsItsGameTypeEvent() {
        AndroidLauncher launcher = start();
        GamePlay.waitForGameScreen();
        tapText(launcher, "Play");
        tapText(launcher, "Solo Timed");
        // There is no wait here: the game_type event with action "timed" must already be among the
        // hits when the tap returns.
        assertTrue(hits(launcher).stream().anyMatch(event("game_type", "timed")));
    }

    @Test
    public void shareOffersTheAppsShareChooserAndSendsItsEvent() {
        AndroidLauncher launcher = start();
        tapText(launcher, "Share");

        // The chooser is taken from the shadow's queue of started intents, and the share intent
        // rides inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share", chooser.getStringExtra(Intent.EXTRA_TITLE).toString());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.selrara.ywam.android"));

        // The sharing event is awaited rather than read at once. It carries "share" as its screen
        // name, and a screenview for "share" must also be recorded.
        Map<String, String> event = awaitHit(launcher, event("sharing", "choseToShareApp"));
        assertEquals("share", event.get("&cd"));
        assertTrue(screenViews(launcher).contains("share"));
    }

    @Test
    public void theScreenSizeIsSentOnceAndRemembered() {
        // The controller is kept so that this first activity can be destroyed before the second
        // launch, which reads the same preferences.
        ActivityController<AndroidLauncher> first = Robolectric.buildActivity(AndroidLauncher.class).setup();
        // Under the default qualifiers the size event's category begins "normal_density_".
        // getOrDefault lets hits without a category be skipped.
        Map<String, String> size = awaitHit(first.get(), hit -> hit.getOrDefault("&ec", "").startsWith("normal_density_"));
        // The action must be digits, a dot, digits, then "_inch_" and anything after, as in
        // "4.7_inch_x". The action itself serves as the failure message.
        assertTrue(size.get("&ea"), size.get("&ea").matches("\\d+\\.\\d+_inch_.*"));
        assertTrue(first.get().settings.prefs.getBoolean("dimensionsSent", false));
        first.pause().stop().destroy();

        AndroidLauncher again = start();
        // The extra 200 ms give a sender thread time to run. With dimensionsSent already stored,
        // no category may contain "_density_".
        passTime(200);
        assertFalse(hits(again).stream().anyMatch(hit -> hit.getOrDefault("&ec", "").contains("_density_")));
    }

    /** No table holds text sizes at 120 dpi: the lookup failure is sent, once. */
    @Test
    @Config(qualifiers = "small-ldpi")
    public void aTextSizeLookupFailureIsSentOnceThroughTheLabelledEventThread() {
        AndroidLauncher launcher = start();
        // The failure hit is found by its label alone, and its action must begin with
        // "screen_small".
        Map<String, String> failure = awaitHit(launcher, hit -> hit.getOrDefault("&el", "").equals("lookup_failure_density_120"));
        assertTrue(failure.get("&ea"), failure.get("&ea").startsWith("screen_small"));
        // Opening About records more hits, yet exactly one hit of any kind may carry a label, so
        // the failure is not sent a second time.
        tapText(launcher, "About");
        assertEquals(1, hits(launcher).stream().filter(hit -> hit.containsKey("&el")).count());
    }

    @Test
    @Config(qualifiers = "small-mdpi")
    public void aSmallScreenFindsItsTextSizes() {
        start();
        // At this density the apology toast must never have been shown.
        assertFalse(ShadowToast.showedToast("I'll try and get this fixed via an update as soon as possible"));
    }

    @Test
    public void aBannerThatFailsToLoadWithAnUnknownCodeSendsTheAdvertError() {
        AndroidLauncher launcher = start();
        assertTrue("the landing menu's banner has loaded", launcher.adLoaded);
        // Load error 9 is set before Play, and the banner load there leaves adLoaded false.
        launcher.adManager.bannerSettings.setLoadError(9);
        tapText(launcher, "Play");
        assertFalse(launcher.adLoaded);
        // Codes 0 to 3 go straight to the failure callback. Exactly one unknownErrorCode event is
        // expected afterwards, so none of these four codes may send one.
        for (int knownCode = 0; knownCode <= 3; knownCode++) {
            launcher.adManager.onAdFailedToLoad(knownCode);
        }
        awaitHit(launcher, event("adverts", "unknownErrorCode"));
        assertEquals(1, hits(launcher).stream().filter(event("adverts", "unknownErrorCode")).count());
    }
}
