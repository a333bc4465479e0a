/*
 * An ad listener tied to one banner and the launcher. A successful load sets the launcher's
 * adLoaded flag, while the open, close and leave callbacks do nothing.
 */
package com.selrara.ywam.android.ads;

import android.os.Handler;

import com.selrara.ywam.android.AndroidLauncher;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public final class BannerAdListener extends AdListener {
	private final AndroidLauncher launcher;
	private final AdView banner;

	public BannerAdListener(final AdView banner, final AndroidLauncher launcher) {
		this.banner = banner;
		this.launcher = launcher;
	}

	@Override
	public final void onAdClosed() {}

	@Override
	public final void onAdFailedToLoad (final int errorCode) {
		// Only the internal-error code reaches any code; every other code leaves adLoaded
		// unchanged.
		switch (errorCode) {
			case AdRequest.ERROR_CODE_INTERNAL_ERROR:
				new Handler()
						.postDelayed(new Runnable() {
							@Override
							public final void run() {
							}
						}, 5000);
				break;
		}
	}

	@Override
	public final void onAdLeftApplication() {}

	@Override
	public final void onAdLoaded() {
		launcher.adLoaded = true;
	}

	@Override
	public final void onAdOpened() {}
}
