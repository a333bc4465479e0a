/*
 * Listens for ad events and builds the game's banner views and ad requests. The constructor runs a
 * one-time initialisation under a lock when a library field is still unset. createBanner makes
 * banners that report back to this listener. onAdLoaded and onAdFailedToLoad keep the launcher's
 * adLoaded flag current and start an analytics error thread for unknown failure codes.
 * pauseBanners pauses whichever banners have been assigned.
 */
package com.selrara.ywam.android.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.RemoteException;

import com.selrara.ywam.android.AndroidLauncher;
import com.selrara.ywam.android.analytics.AnalyticsTracker;
import com.selrara.ywam.android.analytics.AdvertErrorThread;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.internal.client.d;
import com.google.android.gms.ads.internal.client.o;
import com.google.android.gms.ads.internal.client.z;
import com.google.android.gms.ads.internal.m;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

/**
 * Manages the adverts that appear around the game.
 */

public final class AdManager extends AdListener {

	/**
	 * Receives adLoaded updates and supplies the context for new banners and the analytics
	 * tracker.
	 */
	public final AndroidLauncher launcher;

	/**
	 * Each banner instance, one per screen.
	 */
	public AdView bannerHome, bannerLevels, bannerMenu, bannerScores, bannerHelp,
			bannerSettings, bannerShop, bannerPause, bannerWin, bannerLose, bannerIntro,
			bannerCredits, bannerExtra;

	/**
	 * Ad requests, one per screen.
	 */
	public AdRequest interstitialHome, interstitialLevels, interstitialMenu, interstitialScores,
			interstitialHelp, interstitialSettings, interstitialShop, interstitialPause,
			interstitialWin, interstitialLose, interstitialIntro, interstitialCredits,
			interstitialExtra, levelsAdRequest, scoresRequest, settingsRequest, helpAdRequest,
			winAdRequest;

	private boolean adsEnabled = false;

	public AdManager (final AndroidLauncher launcher) {
		this.launcher = launcher;
		// The application context, not the activity, is passed to the initialisation below.
		final Context applicationContext = launcher.getApplicationContext();
		// Sets up the shared mobile ads client once.
		final com.google.android.gms.ads.internal.client.c clientManager =
				com.google.android.gms.ads.internal.client.c.a();
		// The null check and the assignment happen under one lock, so two managers built at once
		// cannot both run the initialisation.
		synchronized (com.google.android.gms.ads.internal.client.c.a) {
			if (clientManager.b == null) {
				// A null context throws only when initialisation is still needed; when the field
				// is already set, the context is not checked.
				if (applicationContext == null) {
					throw new IllegalArgumentException("Context cannot be null.");
				}
				try {
					final d clientFactory = o.c();
					o.a();
					z settingsManager;
					// Falls back to m.a when the first check fails or clientFactory.a returns
					// null; because of the short-circuit, clientFactory.a is called only after the
					// check passes.
					if (!com.google.android.gms.ads.internal.util.client.a_2.b(applicationContext)
							|| (settingsManager = clientFactory.a(applicationContext)) == null) {
						com.google.android.gms.ads.internal.util.client.b.a(3);
						new VersionInfoParcel();
						settingsManager = m.a(applicationContext);
					}
					clientManager.b = settingsManager;
					clientManager.b.a();
				}
				catch (final RemoteException e) {
					com.google.android.gms.ads.internal.util.client.b.a(5);
				}
			}
		}
	}

	/**
	 * Builds a standard-size banner with the given ad unit ID and view ID. This manager is its
	 * listener, so its loads and failures update launcher.adLoaded. No ad is requested here.
	 */
	public final AdView createBanner (final String id, final int banner) {
		final AdView view = new AdView(launcher);
		view.setAdSize(AdSize.BANNER);
		view.setAdUnitId(id);
		view.setId(banner);
		view.setAdListener(this);
		// Alpha 1 out of 255 makes the background almost fully transparent black.
		view.setBackgroundColor(Color.argb(1, 0, 0, 0));
		return view;
	}

	/**
	 * Null banners are skipped. The fields keep their values, so a second call calls pause() again on
	 * the same banners.
	 */
	public final void pauseBanners () {
		if (bannerHome != null) {bannerHome.pause();}
		if (bannerLevels != null) {bannerLevels.pause();}
		if (bannerMenu != null) {bannerMenu.pause();}
		if (bannerScores != null) {bannerScores.pause();}
		if (bannerHelp != null) {bannerHelp.pause();}
		if (bannerSettings != null) {bannerSettings.pause();}
		if (bannerShop != null) {bannerShop.pause();}
		if (bannerPause != null) {bannerPause.pause();}
		if (bannerWin != null) {bannerWin.pause();}
		if (bannerIntro != null) {bannerIntro.pause();}
		if (bannerLose != null) {bannerLose.pause();}
		if (bannerCredits != null) {bannerCredits.pause();}
		if (bannerExtra != null) {bannerExtra.pause();}
	}

	/**
	 * Each call returns a new request built with the default builder settings.
	 */
	public static AdRequest buildAdRequest () {
		return new AdRequest.Builder().build();
	}


	@Override
	public final void onAdLoaded() {
		// Every banner using this listener sets the same launcher flag; the flag is not tracked
		// per banner.
		launcher.adLoaded = true;
	}

	@Override
	public final void onAdFailedToLoad(final int errorCode) {
		// Code 3 leaves adLoaded as it is, codes 0 to 2 clear it, and any other code clears it and
		// starts AdvertErrorThread.
		switch (errorCode) {
			case AdRequest.ERROR_CODE_INTERNAL_ERROR:
				launcher.adLoaded = false;
				break;
			case AdRequest.ERROR_CODE_INVALID_REQUEST:
				launcher.adLoaded = false;
				break;
			case AdRequest.ERROR_CODE_NETWORK_ERROR:
				launcher.adLoaded = false;
				break;
			case AdRequest.ERROR_CODE_NO_FILL:
				break;
			default:
				launcher.adLoaded = false;
				// Unknown codes are reported on a separate thread, one new thread per failure.
				final AnalyticsTracker tracker = launcher.analytics;
				new AdvertErrorThread(tracker).start();
				break;
		}
	}
}
