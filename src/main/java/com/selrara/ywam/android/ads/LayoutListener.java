/*
 * Waits for a view's first layout pass, records its height in the launcher and then unregisters
 * itself. The first listener to get that far also builds every screen. It sets the navigator's
 * height, shows the landing screen, constructs the rest and registers a new listener on each child
 * of the screen container. Those child listeners find screensCreated set, so they only record
 * their own height, and the last one to run leaves its height in layoutHeight.
 */
package com.selrara.ywam.android.ads;

import android.view.View;
import android.view.ViewTreeObserver;

import com.selrara.ywam.android.AndroidLauncher;
import com.selrara.ywam.android.screens.AboutScreen;
import com.selrara.ywam.android.screens.AvailableGamesScreen;
import com.selrara.ywam.android.screens.BuyLicenceScreen;
import com.selrara.ywam.android.screens.CreditsScreen;
import com.selrara.ywam.android.screens.InGameScreen;
import com.selrara.ywam.android.screens.LandingScreen;
import com.selrara.ywam.android.screens.LeaderboardsMenuScreen;
import com.selrara.ywam.android.screens.MultiplayerMenuScreen;
import com.selrara.ywam.android.screens.PromoCodeScreen;
import com.selrara.ywam.android.screens.ReferencesCreditsScreen;
import com.selrara.ywam.android.screens.SettingsScreen;
import com.selrara.ywam.android.screens.ThanksToCreditsScreen;
import com.selrara.ywam.android.screens.UpgradesScreen;
import com.selrara.ywam.android.screen.ScreenNavigator;

/**
 * Listens for a view to be laid out so the game learns its height. The first time, it also
 * constructs all of the screen objects and attaches a listener to each child of the screen
 * container.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	private final View rootView;

	private final AndroidLauncher launcher;
	/**
	 * Per-instance guard; screensCreated on the launcher is the guard shared by all instances.
	 */
	private boolean laidOut;
	private ViewTreeObserver observer;

	public LayoutListener (final View view, final AndroidLauncher launcher) {
		this.launcher = launcher;
		this.rootView = view;
		// Cached because a ViewTreeObserver can die; onGlobalLayout replaces it when that happens.
		observer = view.getViewTreeObserver();
	}

	@Override
	public final void onGlobalLayout () {
		if (observer.isAlive()) {
			rootView.getWidth();
			final int height = rootView.getHeight();
			// removeOnGlobalLayoutListener does not exist before API 16, where calling it throws
			// NoSuchMethodError, so the older method name is used instead.
			try {
				observer.removeOnGlobalLayoutListener(this);
			}
			catch (final NoSuchMethodError e) {
				observer.removeGlobalOnLayoutListener(this);
			}
			if (!laidOut) {
				laidOut = true;
				launcher.layoutHeight = height;
				if (!launcher.screensCreated) {
					launcher.screensCreated = true;
					if (launcher.screenNavigator != null) {
						final ScreenNavigator navigator = launcher.screenNavigator;
						// Set before the screens below are built, because InGameScreen and
						// SettingsScreen receive it as a constructor argument.
						navigator.screenHeight = height;
						// The landing screen must already exist on the navigator; it is built,
						// attached and shown before the other screens are constructed.
						final LandingScreen mainMenu = navigator.landingScreen;
						mainMenu.buildLayout();
						mainMenu.attachLayout();
						mainMenu.show();
						navigator.creditsScreen = new CreditsScreen(navigator.launcher);
						navigator.referencesCreditsScreen = new ReferencesCreditsScreen(navigator.launcher);
						navigator.thanksToCreditsScreen = new ThanksToCreditsScreen(navigator.launcher);
						navigator.multiplayerMenuScreen = new MultiplayerMenuScreen(navigator.launcher);
						navigator.popupData = new InGameScreen(navigator.launcher, navigator.screenHeight);
						navigator.leaderboardsMenuScreen = new LeaderboardsMenuScreen(navigator.launcher);
						navigator.settingsScreen = new SettingsScreen(navigator.launcher, navigator.screenHeight);
						navigator.aboutScreen = new AboutScreen(navigator.launcher);
						navigator.buyLicenceScreen = new BuyLicenceScreen(navigator.launcher);
						navigator.availableGamesScreen = new AvailableGamesScreen(navigator.launcher);
						navigator.upgradesScreen = new UpgradesScreen(navigator.launcher);
						navigator.promoCodeScreen = new PromoCodeScreen(navigator.launcher);

						final AndroidLauncher launcher = navigator.launcher;
						// getChildCount is read on each pass, and each child present at that
						// moment gets its own listener.
						for (int i = 0; i < launcher.screenContainer.getChildCount(); i++) {
							final View v = launcher.screenContainer.getChildAt(i);
							v.getViewTreeObserver().addOnGlobalLayoutListener(
									new LayoutListener(v, launcher));
						}
					}
				}
			}
		}
		else {
			// A dead observer is replaced with the view's current one; nothing else happens on
			// this call and laidOut stays unchanged.
			observer = rootView.getViewTreeObserver();
		}
	}
}
