/*
 * Robolectric tests of the launcher's menus, which are views laid over the game view. Each test
 * gets a fresh activity, taps buttons by their visible text and compares the texts shown. The
 * tests treat the landing menu as showing exactly when LANDING_ONLY is visible. drawn looks for an
 * image path in the game view's draw list.
 */
package com.selrara.ywam.android;

import static com.selrara.ywam.start.StartRunner.passTime;
import static com.selrara.ywam.start.StartRunner.visibleTexts;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selrara.ywam.start.StartRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The app starts, and the menus open their screens and return. */
@RunWith(RobolectricTestRunner.class)
public class LauncherMenusTest {
    private static final String LANDING_ONLY = "Rate Me";
    private AndroidLauncher launcher;

    @Before
    public void start() {
        // Each test gets a fresh activity, with 50 ms passed before its first tap.
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        passTime(50);
    }

    private List<String> shown() {
        return visibleTexts(launcher);
    }

    private void tap(String text) {
        StartRunner.tapText(launcher, text);
    }

    private boolean drawn(String image) {
        // The match is by substring, so any draw-list entry that holds the image path counts.
        return launcher.getDrawList().stream().anyMatch(item -> item.contains(image));
    }

    private boolean shownContains(String part) {
        return shown().stream().anyMatch(text -> text.contains(part));
    }

    @Test
    public void landingMenuShowsOverTheGameViewWhoseSplashGivesWayToTheGameOnceTheDictionaryLoads() {
        assertTrue(shown().containsAll(asList("Play", "Leaderboards", "Upgrades", "Share", LANDING_ONLY,
                "Remove Adverts", "Settings", "About")));
        // The game view is child 0 of the root layout, so the menu views added after it draw on
        // top.
        assertEquals(0, launcher.rootLayout.indexOfChild(AndroidLauncher.getGameView()));
        assertTrue(AndroidLauncher.getGameView().isShown());
        assertTrue(drawn("images/splash-22.jpg"));

        // Polls for up to 200 × 100 ms, twenty seconds, until the background is drawn. By then the
        // board must be active, the splash gone and the landing menu still showing.
        for (int i = 0; i < 200 && !drawn("images/background-9.jpg"); i++) {
            passTime(100);
        }
        assertTrue(AndroidLauncher.game.getBoard().hasActiveBoard());
        assertTrue(drawn("images/background-9.jpg"));
        assertFalse(drawn("images/splash-22.jpg"));
        assertTrue(shown().contains(LANDING_ONLY));
    }

    @Test
    public void eachLandingButtonOpensItsScreenAndBackOrCancelReturnsToTheMenu() {
        // Each pair is a landing button and a text that only its screen shows.
        String[][] buttonAndScreenText = {
                {"Play", "Solo Timed"},
                {"Leaderboards", "Achievements"},
                {"Upgrades", "Adds a second row to your letter tray, so you can hold more letters."},
                {"Settings", "Sound: On"},
                {"About", "Thanks To"},
                {"Remove Adverts", "Buy a licence to play without adverts."},
        };
        // Every pass starts and ends at the landing menu. The tap must hide the marker and show
        // the screen's text, and back must undo both.
        for (String[] item : buttonAndScreenText) {
            tap(item[0]);
            assertTrue(item[0], shown().contains(item[1]));
            assertFalse(item[0], shown().contains(LANDING_ONLY));
            launcher.onBackPressed();
            assertTrue(item[0], shown().contains(LANDING_ONLY));
            assertFalse(item[0], shown().contains(item[1]));
        }
        // Remove Adverts also has a Cancel button that leads back to the landing menu.
        tap("Remove Adverts");
        tap("Cancel");
        assertTrue(shown().contains(LANDING_ONLY));
        assertFalse(shown().contains("Cancel"));

        // Pressing back on the landing menu finishes the activity.
        launcher.onBackPressed();
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void aboutOpensEachCreditsScreenAndOkReturnsToAbout() {
        tap("About");
        // Each About button opens a credits screen that holds the text paired with it.
        String[][] buttonAndCredit = {
                {"References", "Ken Loge: word list"},
                {"Graphics & Audio", "placeholders"},
                {"Thanks To", "Cathie"},
        };
        for (String[] item : buttonAndCredit) {
            tap(item[0]);
            // These are substring checks, because a credit is only part of a longer shown text.
            assertTrue(item[0], shownContains(item[1]));
            tap("OK");
            assertFalse(item[0], shownContains(item[1]));
            // After OK all three About buttons must be showing again.
            assertTrue(item[0], shown().containsAll(asList("References", "Graphics & Audio", "Thanks To")));
        }
        launcher.onBackPressed();
        assertTrue(shown().contains(LANDING_ONLY));
    }

    @Test
    public void multiplayerOpensTheMultiplayerMenuAndBackReturnsToTheGameList() {
        tap("Play");
        tap("Multiplayer");
        assertTrue(shown().containsAll(asList("Quick Game", "Invite Players", "Show Invitations")));
        // The Multiplayer menu replaces the game list, and back brings all four games back.
        assertFalse(shown().contains("Solo Timed"));
        launcher.onBackPressed();
        assertTrue(shown().containsAll(asList("Solo Infinity", "Solo Timed", "Against the AI", "Multiplayer")));
        assertFalse(shown().contains("Quick Game"));
    }
}
