/*
 * Robolectric tests that drive the Settings screen by tapping its visible button texts, then check
 * three things in turn: the label flips, the matching field on the launcher or its audio changes,
 * and the value is written to the launcher's SharedPreferences. restart() destroys the activity
 * and builds a fresh one, so a test can show that the next start reads the saved choice back.
 * Every test and every restart begins from start(), which replaces both fields. The sign-in tests
 * expect the launcher to be signed in right after a default start.
 */
package com.selrara.ywam.android;

import static com.selrara.ywam.start.StartRunner.passTime;
import static com.selrara.ywam.start.StartRunner.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.selrara.ywam.start.StartRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The Settings screen's sound, music, sign-in and auto sign-in buttons. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    private ActivityController<AndroidLauncher> controller;
    private AndroidLauncher launcher;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume before passTime(50) lets the
        // app run before the first tap.
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        launcher = controller.get();
        passTime(50);
    }

    /** Leaves the app and starts it again, as the next start would. */
    private void restart() {
        // The lifecycle calls go in Android's order. After start() the controller and launcher
        // fields point at the new activity, so any reference kept from before points at a
        // destroyed one.
        controller.pause().stop().destroy();
        start();
    }

    private void tap(String text) {
        StartRunner.tapText(launcher, text);
    }

    private boolean shown(String text) {
        return visibleTexts(launcher).contains(text);
    }

    private SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE, and AndroidLauncher.PREFERENCES names the file the app
        // saves to.
        return launcher.getSharedPreferences(AndroidLauncher.PREFERENCES, 0);
    }

    @Test
    public void soundButtonTurnsEffectsOffAndOnAndTheChoiceHoldsAtTheNextStart() {
        tap("Settings");
        assertTrue(launcher.audio.soundEnabled);
        tap("Sound: On");
        assertTrue(shown("Sound: Off"));
        assertFalse(launcher.audio.soundEnabled);
        assertFalse(prefs().getBoolean("soundOn", true));

        restart();
        // The fresh activity has not touched Settings yet, so a false here can only come from the
        // saved "soundOn".
        assertFalse(launcher.audio.soundEnabled);
        tap("Settings");
        tap("Sound: Off");
        assertTrue(shown("Sound: On"));
        assertTrue(launcher.audio.soundEnabled);
        assertTrue(prefs().getBoolean("soundOn", false));
    }

    @Test
    public void musicButtonFlipsTheSavedChoiceThatTheGameFollows() {
        tap("Settings");
        tap("Music: On");
        assertTrue(shown("Music: Off"));
        assertFalse(prefs().getBoolean("captureMusicOn", true));
        assertFalse(launcher.audio.musicEnabled);

        restart();
        assertFalse(launcher.settings.musicOn);
        assertFalse(launcher.audio.musicEnabled);
        // resumeMusicOne is called directly, so this checks that the saved music choice is
        // honoured even when the game asks for music.
        launcher.audio.resumeMusicOne();
        assertFalse(launcher.audio.music1.isPlaying());

        tap("Settings");
        tap("Music: Off");
        assertTrue(shown("Music: On"));
        assertTrue(prefs().getBoolean("captureMusicOn", false));
        launcher.audio.resumeMusicOne();
        assertTrue(launcher.audio.music1.isPlaying());
    }

    @Test
    public void signOutAndSignInReachTheHelper() {
        assertTrue(launcher.isSignedIn());
        tap("Settings");
        tap("Sign Out");
        assertFalse(launcher.getGameHelper().isSignedIn());
        tap("Sign In");
        assertTrue(launcher.getGameHelper().isSignedIn());
    }

    @Test
    public void autoSignInCanBeTurnedOffAndOnAndTheNextStartFollowsIt() {
        assertTrue(launcher.isSignedIn());
        tap("Settings");
        // Only one of the two auto sign-in labels is shown at a time, and while signed in with the
        // default setting it is the "Off" one.
        assertFalse(shown("Turn Auto Sign-In On"));
        tap("Turn Auto Sign-In Off");
        assertFalse(launcher.autoSignIn);
        assertFalse(prefs().getBoolean("autoSignIn", true));
        assertTrue(shown("Turn Auto Sign-In On"));
        assertFalse(shown("Turn Auto Sign-In Off"));

        restart();
        // With "autoSignIn" saved as false, a fresh start does not sign in.
        assertFalse(launcher.isSignedIn());
        tap("Settings");
        tap("Turn Auto Sign-In On");
        assertTrue(launcher.autoSignIn);
        assertTrue(prefs().getBoolean("autoSignIn", false));
        assertTrue(shown("Turn Auto Sign-In Off"));
        assertFalse(shown("Turn Auto Sign-In On"));

        restart();
        // Turning it back on is honoured at the next start, which signs in again.
        assertTrue(launcher.isSignedIn());
        assertEquals(true, launcher.autoSignIn);
    }
}
