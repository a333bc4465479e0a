/*
 * Robolectric tests of the launcher's popups: the store link behind Rate Me, the rate-me offer
 * after a game ends, the what's-new news for each version code, and the error popup when audio
 * fails to load. Tests that opt in with @Config swap FileHandle.exists for ShadowAudioMissingFile,
 * which reports one chosen path as missing. That path is set before start() and cleared after each
 * test. newsSeen() is committed before start() so the what's-new popup does not join the popups
 * that a test counts.
 */
package com.selrara.ywam.android;

import static com.selrara.ywam.start.StartRunner.passTime;
import static com.selrara.ywam.start.StartRunner.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.badlogic.gdx.files.FileHandle;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.selrara.ywam.board.Cause;
import com.selrara.ywam.board.Phase;
import com.selrara.ywam.board.Result;

import com.selrara.ywam.start.StartRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.List;
import java.util.Map;

/** The store page, the rate-me offer after a game, what's new, error messages. */
@RunWith(RobolectricTestRunner.class)
public class RatingWhatsNewErrorTest {
    private static final String RATE_TEXT = "If you enjoy the game, please take the time to rate it. Comments and suggestions";
    private static final String WHATS_NEW_TITLE = "What's new in version 1.0";
    private static final String SOUND_ERROR = "The game's sounds could not be loaded.";
    private static final String STORE_PAGE = "market://details?id=com.selrara.ywam.android";

    private ActivityController<AndroidLauncher> controller;
    private AndroidLauncher launcher;

    /** The app's files, with one audio file missing. */
    @Implements(FileHandle.class)
    public static class ShadowAudioMissingFile {
        /**
         * Static because Robolectric builds a shadow for each FileHandle, and all of them must see
         * the same path. When it is null no path matches, so every file exists.
         */
        static String missing;
        @RealObject
        private FileHandle file;

        @Implementation
        public boolean exists() {
            // Matches the whole path from file.path(); any other path reports true without
            // touching the disk.
            return !file.path().equals(missing);
        }
    }

    @After
    public void noMissingFile() {
        ShadowAudioMissingFile.missing = null;
    }

    /** Starts the app, closing the one started before. */
    private AndroidLauncher start() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        launcher = controller.get();
        passTime(50);
        return launcher;
    }

    /** A player who has seen this version's news. */
    private static void newsSeen() {
        // Writes 1 under "whatsNewVersion". The what's-new test shows that at the default version
        // code this keeps the news from opening, and that raising the code to 2 brings it back.
        RuntimeEnvironment.getApplication().getSharedPreferences(AndroidLauncher.PREFERENCES, Context.MODE_PRIVATE)
                .edit().putInt("whatsNewVersion", 1).commit();
    }

    private String nextStartedUri() {
        // Fails with an exception if no activity was started, and asserts that the one started was
        // an ACTION_VIEW.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    /** What the game screen does when a timed game's time is up, then the outcome's OK. */
    private void gameEnds() {
        // Calls showOutcome directly with a timer game-over instead of playing a timed game.
        launcher.showOutcome(Phase.GAME_OVER, Cause.TIMER, Result.TIMED_OUT);
        StartRunner.tapPopupText(launcher, "OK");
    }

    @Test
    public void rateMeOpensTheAppsStorePage() {
        start();
        tapText(launcher, "Rate Me");
        assertEquals(STORE_PAGE, nextStartedUri());
    }

    @Test
    public void afterAGameTheRateMeOfferShowsUntilThePlayerChoosesRate() {
        newsSeen();
        start();
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(launcher);
        // Baseline, so that only dispatches caused by the offer and its cancel are counted.
        int dispatched = analytics.getDispatchCount();
        gameEnds();
        assertTrue(StartRunner.popupTexts(launcher).contains(RATE_TEXT));
        // A second game end while the offer is still open must not add another copy.
        gameEnds();
        assertEquals("one offer at a time", 1, StartRunner.popupTexts(launcher).stream().filter(RATE_TEXT::equals).count());

        StartRunner.tapPopupText(launcher, "Cancel");
        // Baseline + 2: one dispatch when the offer shows and one when Cancel is tapped.
        assertEquals("the offer and its cancel dispatch the held hits", dispatched + 2, analytics.getDispatchCount());
        assertFalse(StartRunner.popupTexts(launcher).contains(RATE_TEXT));
        assertFalse(launcher.ratePopupShowing);
        List<Map<String, String>> hits = launcher.getAppTracker().getHits();
        // The last tracker hit is the cancel event: category "playStore", action
        // "cancelledRateMePopup", and no screen name under "&cd".
        Map<String, String> cancelled = hits.get(hits.size() - 1);
        assertEquals("playStore", cancelled.get("&ec"));
        assertEquals("cancelledRateMePopup", cancelled.get("&ea"));
        assertNull(cancelled.get("&cd"));
        assertNull("Cancel opens nothing", shadowOf(launcher).getNextStartedActivity());

        // After a cancel the next game end offers rating again, and Rate Me then opens the store
        // page.
        gameEnds();
        StartRunner.tapPopupText(launcher, "Rate Me");
        assertFalse(StartRunner.popupTexts(launcher).contains(RATE_TEXT));
        assertFalse(launcher.ratePopupShowing);
        assertEquals(STORE_PAGE, nextStartedUri());

        // Once Rate Me has been chosen, later game ends no longer offer it.
        gameEnds();
        assertFalse("the player may have rated", StartRunner.popupTexts(launcher).contains(RATE_TEXT));
    }

    @Test
    public void whatsNewShowsTheFirstTimeEachVersionStarts() {
        start();
        // orElse("") keeps the assertion message non-null when no news popup exists, so the
        // contains check fails cleanly.
        String news = StartRunner.popupTexts(launcher).stream().filter(text -> text.startsWith(WHATS_NEW_TITLE)).findFirst().orElse("");
        assertTrue(news, news.contains("Tactical view: store words in launch tubes"));
        assertTrue(launcher.whatsNewPopupShowing);
        StartRunner.tapPopupText(launcher, "OK");
        assertFalse(launcher.whatsNewPopupShowing);
        assertTrue(StartRunner.popupTexts(launcher).isEmpty());

        // A restart at the same version code shows no popup at all.
        start();
        assertTrue("same version again", StartRunner.popupTexts(launcher).isEmpty());

        // Raises the installed versionCode to 2 through Robolectric's package manager shadow, so
        // the next start counts as a new version.
        shadowOf(launcher.getPackageManager()).getInternalMutablePackageInfo(launcher.getPackageName()).versionCode = 2;
        start();
        assertTrue(StartRunner.popupTexts(launcher).stream().anyMatch(text -> text.startsWith(WHATS_NEW_TITLE)));
    }

    /**
     * instrumentedPackages lets Robolectric instrument libgdx classes, which it needs before the
     * FileHandle shadow can take effect.
     */
    @Test
    @Config(shadows = ShadowAudioMissingFile.class, instrumentedPackages = "com.badlogic.gdx")
    public void aSoundThatFailsToLoadIsToldInTheErrorPopupWhoseOkGoesBack() {
        // With "sounds/klaxon-5.mp3" missing, the only popup is the sound error and its OK.
        ShadowAudioMissingFile.missing = "sounds/klaxon-5.mp3";
        newsSeen();
        start();
        assertEquals(List.of(SOUND_ERROR, "OK"), StartRunner.popupTexts(launcher));
        StartRunner.tapPopupText(launcher, "OK");
        assertTrue(StartRunner.popupTexts(launcher).isEmpty());
        // OK from the error popup goes back, and back from the landing menu finishes the activity.
        assertFalse(launcher.thankYouPopupShowing);
        assertTrue("back from the landing menu leaves the app", launcher.isFinishing());
    }

    @Test
    @Config(shadows = ShadowAudioMissingFile.class, instrumentedPackages = "com.badlogic.gdx")
    public void anOptionalSoundThatFailsToLoadLeavesTheOthersToBeReleased() {
        // "sounds/book-hit.wav" is missing here and the news is not marked seen; this test checks
        // only the audio that did load.
        ShadowAudioMissingFile.missing = "sounds/book-hit.wav";
        start();
        launcher.audio.stopAll();
        // After stopAll, play on sound_aiTakesPoints[0] returns -1, the value libgdx's Sound.play
        // returns when no sound is played.
        assertEquals(-1, launcher.audio.sound_aiTakesPoints[0].sound.play(1f));
    }

    @Test
    @Config(shadows = ShadowAudioMissingFile.class, instrumentedPackages = "com.badlogic.gdx")
    public void musicThatFailsToLoadIsToldAndSentToAnalytics() {
        // The music path carries no "sounds/" prefix.
        ShadowAudioMissingFile.missing = "music-1.mp3";
        newsSeen();
        start();
        assertEquals(List.of(SOUND_ERROR, "OK"), StartRunner.popupTexts(launcher));
        // Besides the popup, a hit with category "app_killed" and action "music_load_failed" must
        // be sent.
        assertTrue(launcher.getAppTracker().getHits().stream().anyMatch(hit ->
                "app_killed".equals(hit.get("&ec")) && "music_load_failed".equals(hit.get("&ea"))));
    }
}
