/*
 * Robolectric tests that drive AndroidLauncher by tapping button texts, then check the Play Games
 * intents it starts, sign-in gating and the achievement cache in shared preferences. Each test
 * calls start(), which destroys any earlier activity before building a new one. After a restart
 * the only state left is in the preferences and in the static Games.Achievements store. Tests that
 * change "autoSignIn" commit it before start() so that the new activity reads it.
 */
package com.selrara.ywam.android;

import static com.selrara.ywam.start.StartRunner.passTime;
import static com.selrara.ywam.start.StartRunner.visibleTexts;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.selrara.ywam.start.StartRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;

/** Leaderboards and achievements through Play Games, and the sync after sign-in. */
@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest {
    /**
     * Achievement ids as given to Games.Achievements and stored in the "cachedAchievements" string
     * set.
     */
    private static final String LOGOPHILE = "achievement_logophile";
    private static final String SMART_THINKING = "achievement_smart_thinking";
    private ActivityController<AndroidLauncher> controller;
    private AndroidLauncher launcher;

    /**
     * Goes through the application context rather than the activity, so it works before start()
     * has set launcher.
     */
    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(AndroidLauncher.PREFERENCES, 0);
    }

    /**
     * Only one activity is alive at a time: the old controller is paused, stopped and destroyed
     * first. passTime(50) then lets startup work finish before any tap.
     */
    private void start() {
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

    /**
     * Returns null when the launcher started no activity for result. Robolectric takes the
     * returned entry off its queue, so each call sees a new start.
     */
    private IntentForResult started() {
        return shadowOf(launcher).getNextStartedActivityForResult();
    }

    @Test
    public void signedInEachLeaderboardAndTheAchievementsOpenForResult() {
        start();
        tap("Leaderboards");
        // Each pair holds the button text on the leaderboards screen and the leaderboard id
        // expected in the intent's EXTRA_LEADERBOARD_ID.
        String[][] buttonAndBoard = {
                {"Solo Infinity", "leaderboard_solo_infinity"},
                {"Solo Timed", "leaderboard_solo_timed"},
                {"Against the AI", "leaderboard_solo_against_the_ai"},
                {"Multiplayer One on One", "leaderboard_multiplayer_one_on_one"},
        };
        for (String[] item : buttonAndBoard) {
            tap(item[0]);
            IntentForResult board = started();
            assertEquals(Leaderboards.ACTION_SHOW_LEADERBOARD, board.intent.getAction());
            assertEquals(item[1], board.intent.getStringExtra(Leaderboards.EXTRA_LEADERBOARD_ID));
            // Leaderboards are asserted to use request code 2 and achievements request code 1.
            assertEquals(2, board.requestCode);
        }
        tap("Achievements");
        IntentForResult achievements = started();
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", achievements.intent.getAction());
        assertEquals(1, achievements.requestCode);
    }

    @Test
    public void signedOutTheButtonsSignInWithAutoSignInOnAndOtherwiseSendTheUserToSettings() {
        start();
        tap("Settings");
        tap("Sign Out");
        // After signing out in settings, back returns to the screen holding the Leaderboards and
        // Achievements buttons.
        launcher.onBackPressed();
        tap("Leaderboards");
        tap("Achievements");
        // "autoSignIn" has not been written yet, so the taps sign the player in. The null check
        // shows that no leaderboard or achievements screen was opened on the same tap.
        assertTrue(launcher.isSignedIn());
        assertNull(started());

        // commit() writes synchronously, so the start() that follows reads auto sign-in as off.
        prefs().edit().putBoolean("autoSignIn", false).commit();
        start();
        assertFalse(launcher.isSignedIn());
        tap("Leaderboards");
        // For one leaderboard button and for Achievements, a tap while signed out with auto
        // sign-in off opens nothing and stays signed out. It shows the toast and offers "Sign In"
        // and "Turn Auto Sign-In On".
        for (String button : asList("Solo Timed", "Achievements")) {
            tap(button);
            assertNull(started());
            assertFalse(launcher.isSignedIn());
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You are not signed in and auto sign-in is off"));
            assertTrue(visibleTexts(launcher).containsAll(asList("Sign In", "Turn Auto Sign-In On")));
            launcher.onBackPressed();
        }
    }

    @Test
    public void achievementsAddedInTwoBatchesAreAllSaved() {
        start();
        // Two calls, each with a one-element set. The check shows that the second batch is merged
        // with the first and does not replace it.
        launcher.settings.addAchievements(new HashSet<>(asList(LOGOPHILE)));
        launcher.settings.addAchievements(new HashSet<>(asList(SMART_THINKING)));
        assertTrue(prefs().getStringSet("cachedAchievements", null).containsAll(asList(LOGOPHILE, SMART_THINKING)));
    }

    @Test
    public void afterSignInPendingUnlocksAreSentAgainAndTheMergedSetIsSaved() {
        // The fake achievement store is static and outlives each test's activity, so it is reset
        // and the five ids are defined again.
        Games.Achievements.reset();
        Games.Achievements.define("achievement_first_words", SMART_THINKING, LOGOPHILE,
                "achievement_deft_fingers_10", "achievement_perfect_10");
        // A second client for the same player "player" unlocks SMART_THINKING. The server then
        // holds an unlock that this device's cache, holding only LOGOPHILE, lacks.
        GoogleApiClient otherDevice = new GoogleApiClient("player");
        otherDevice.connect();
        Games.Achievements.unlock(otherDevice, SMART_THINKING);
        prefs().edit().putBoolean("autoSignIn", false)
                .putStringSet("cachedAchievements", new HashSet<>(asList(LOGOPHILE))).commit();
        start();
        // With auto sign-in off, start() sends nothing, so the cached LOGOPHILE is not unlocked
        // yet.
        assertFalse(Games.Achievements.getUnlocked("player").contains(LOGOPHILE));

        tap("Settings");
        tap("Sign In");
        // Polls at most 100 times 20 = 2000 ms of passTime. It stops as soon as the cache holds
        // the unlock that came from the server.
        for (int i = 0; i < 100 && !prefs().getStringSet("cachedAchievements", null).contains(SMART_THINKING); i++) {
            passTime(20);
        }
        // After sign-in the cached LOGOPHILE has been sent. The cache equals exactly the union of
        // local and server unlocks, and settings' in-memory set holds the server's unlock too.
        assertTrue(Games.Achievements.getUnlocked("player").contains(LOGOPHILE));
        assertEquals(new HashSet<>(asList(LOGOPHILE, SMART_THINKING)),
                prefs().getStringSet("cachedAchievements", null));
        assertTrue(launcher.settings.unlockedAchievements.contains(SMART_THINKING));
    }
}
