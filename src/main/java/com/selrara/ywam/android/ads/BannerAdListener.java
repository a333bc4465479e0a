package com.selrara.ywam.android.ads;

import android.os.Handler;

import com.selrara.ywam.android.AndroidLauncher;
import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.e_2;

public final class BannerAdListener extends a_2 {
	private final AndroidLauncher launcher;
	private final e_2 banner;

	public BannerAdListener(final e_2 banner, final AndroidLauncher launcher) {
		this.banner = banner;
		this.launcher = launcher;
	}

	@Override
	public final void a() {}

	@Override
	public final void a (final int i) {
		switch (i) {
			case 0:
				// The posted Runnable is empty, so code 0 has no visible effect after 5000 ms. new
				// Handler() needs a Looper on the calling thread.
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
	public final void c_() {}

	@Override
	public final void c() {
		// Only a successful load changes state.
		launcher.adLoaded = true;
	}

	@Override
	public final void d() {}
}
