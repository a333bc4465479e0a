package com.selrara.ywam.android.screen;

import com.selrara.ywam.android.AndroidLauncher;
import com.selrara.ywam.android.screens.AboutScreen;
import com.selrara.ywam.android.screens.AvailableGamesScreen;
import com.selrara.ywam.android.screens.BuyLicenceScreen;
import com.selrara.ywam.android.screens.CreditsScreen;
import com.selrara.ywam.android.screens.InGameScreen;
import com.selrara.ywam.android.screens.LandingScreen;
import com.selrara.ywam.android.screens.ReferencesCreditsScreen;
import com.selrara.ywam.android.screens.PromoCodeScreen;
import com.selrara.ywam.android.screens.MultiplayerMenuScreen;
import com.selrara.ywam.android.screens.LeaderboardsMenuScreen;
import com.selrara.ywam.android.screens.SettingsScreen;
import com.selrara.ywam.android.screens.ThanksToCreditsScreen;
import com.selrara.ywam.android.screens.UpgradesScreen;

import java.util.Stack;

public final class ScreenNavigator {

    public final AndroidLauncher launcher;

    public  boolean paused    = false;
    public  boolean restarting    = false;
    public  boolean busy    = false;
    public  int transitionCount    = 0;

    /**
     * ScreenCommon navigation stack
     */
    Stack<ScreenCommon> screenStack = null;

    /**
     * Only landingScreen is created by the constructor; the other screen fields stay null until
     * assigned.
     */
    public LandingScreen landingScreen;
    public BuyLicenceScreen buyLicenceScreen;
    public InGameScreen popupData;
    public UpgradesScreen upgradesScreen;
    public AvailableGamesScreen availableGamesScreen;
    public SettingsScreen settingsScreen;
    public MultiplayerMenuScreen multiplayerMenuScreen;
    public ThanksToCreditsScreen thanksToCreditsScreen;
    public ReferencesCreditsScreen referencesCreditsScreen;
    public CreditsScreen creditsScreen;
    public PromoCodeScreen promoCodeScreen;
    public AboutScreen aboutScreen;
    public LeaderboardsMenuScreen leaderboardsMenuScreen;

    /**
     * Height of the view the layout listener watches; the in-game and settings screens take it.
     */
    public int screenHeight;

    /**
     * Navigator Constructor
     */
    public ScreenNavigator(AndroidLauncher parent) {
        /**
         * Reference the AndroidLauncher object that spawned us
         */
        launcher = parent;

        /**
         * Create the ScreenCommon navigation stack
         */
        screenStack = new Stack<ScreenCommon>();

        /**
         * Create the landing screen
         */
        landingScreen = new LandingScreen(launcher);

    }

    /**
     * Get the current screen
     * @return ScreenCommon currently displayed ScreenCommon object reference
     */
    public final ScreenCommon currentScreen() {
        // Returns null on an empty stack instead of throwing EmptyStackException, so callers must
        // check for null.
        return (screenStack.size() > 0) ? screenStack.peek() : null;
    }

    /**
     * Pop the current screen and return a ScreenCommon object reference
     * @return ScreenCommon object
     */
    private ScreenCommon popScreen() {
        // Same null-on-empty rule as currentScreen().
        return (screenStack.size() > 0) ? screenStack.pop() : null;
    }

    /**
     * Hide the current ScreenCommon
     */
    public final void hideCurrent() {
        ScreenCommon screen = currentScreen();
        if (screen != null) {
            screen.hideScreen();
        }
    }

    /**
     * Exit the app if there is no previous screen otherwise go back to the last screen
     */
    public final void goBack() {

        if (this.screenStack.size() > 0) {

            // Pops the current screen and the one beneath it. Calling bar.show() pushes bar again,
            // so a stack of [A, B, C] ends as [A, B].
            ScreenCommon foo = popScreen();
            ScreenCommon bar = popScreen();

            // With only one screen on the stack there is nothing to return to, so the app exits.
            if (bar == null) {
                launcher.exitApp();
            } else {
                if (foo != null) {
                    foo.hideScreen();
                    bar.show();
                } else {
                    launcher.exitApp();
                }
            }
        } else {
            launcher.exitApp();
        }
    }

    /**
     * Restart to the current screen
     */
    public final void restart() {
        // settingsScreen is not set by the constructor, so it must be assigned before restart() is
        // called.
        restarting = false;
        hideCurrent();
        settingsScreen.show();
    }


}
