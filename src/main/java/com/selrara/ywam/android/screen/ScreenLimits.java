/*
 * Builds three lookup tables from the screen-size class that the Android configuration reports
 * when the object is made, each mapping a ScreenDensity constant to an int limit. The constructor
 * reads that size class once through the launcher's resources. It then runs three separate
 * switches on it, one for each public map: small, normal and large. In every recognised size class
 * a map gets the same value for all twelve density keys, so the size class only decides whether
 * the maps are filled at all. The maps are concurrent, so other threads can read the limits after
 * construction without extra locking.
 */
package com.selrara.ywam.android.screen;

import android.content.res.Configuration;

import com.selrara.ywam.android.AndroidLauncher;
import com.selrara.ywam.display.ScreenDensity;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Has no methods beyond its constructor; all the work happens there, and callers read the results
 * directly from the public map fields.
 */
public final class ScreenLimits {
	/** Normally 500 */
	public final ConcurrentHashMap<ScreenDensity, Integer> smallLimits;
	/** Not filled here */
	private final ConcurrentHashMap<ScreenDensity, Integer> reservedLimits;
	/** Normally 780 */
	public final ConcurrentHashMap<ScreenDensity, Integer> normalLimits;
	/** Normally 1300 */
	public final ConcurrentHashMap<ScreenDensity, Integer> largeLimits;

	/**
	 * In the shown code only the constructor uses it, for the single configuration lookup.
	 */
	private final AndroidLauncher launcher;

	/**
	 * The launcher must not be null, because its resources are read right away. The limits reflect
	 * the configuration at this moment; a later configuration change does not refill them unless a
	 * new instance is built.
	 */
	public ScreenLimits(final AndroidLauncher launcher) {
		this.launcher = launcher;

		// All maps are created before the switches, so they exist even when no case matches and
		// they stay empty.
		smallLimits = new ConcurrentHashMap<>();
		reservedLimits = new ConcurrentHashMap<>();
		normalLimits = new ConcurrentHashMap<>();
		largeLimits = new ConcurrentHashMap<>();

		// Masking keeps only the size bits of screenLayout and drops other flags such as the
		// long-screen bits; for example 0x22 & 0x0f gives 2, which is SCREENLAYOUT_SIZE_NORMAL. A
		// reported SCREENLAYOUT_SIZE_UNDEFINED (0) matches none of the cases below.
		final int screenSize = launcher.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

		// Fills smallLimits: each of the four size cases puts 500 under the same twelve density
		// keys. There is no default branch, so an unmatched size class leaves the map empty and
		// get returns null for every key.
		switch (screenSize) {
			case Configuration.SCREENLAYOUT_SIZE_SMALL: {
				smallLimits.put(ScreenDensity.density_120, 500);
				smallLimits.put(ScreenDensity.density_160, 500);
				smallLimits.put(ScreenDensity.density_213, 500);
				smallLimits.put(ScreenDensity.density_240, 500);
				smallLimits.put(ScreenDensity.density_280, 500);
				smallLimits.put(ScreenDensity.density_320, 500);
				smallLimits.put(ScreenDensity.density_360, 500);
				smallLimits.put(ScreenDensity.density_400, 500);
				smallLimits.put(ScreenDensity.density_420, 500);
				smallLimits.put(ScreenDensity.density_480, 500);
				smallLimits.put(ScreenDensity.density_560, 500);
				smallLimits.put(ScreenDensity.density_640, 500);
				// Falling through here would only rewrite the same keys with the same 500, so this
				// break matters only once the cases put different values.
				break;
			}
			// A normal-size screen gets exactly the same entries as a small one.
			case Configuration.SCREENLAYOUT_SIZE_NORMAL: {
				smallLimits.put(ScreenDensity.density_120, 500);
				smallLimits.put(ScreenDensity.density_160, 500);
				smallLimits.put(ScreenDensity.density_213, 500);
				smallLimits.put(ScreenDensity.density_240, 500);
				smallLimits.put(ScreenDensity.density_280, 500);
				smallLimits.put(ScreenDensity.density_320, 500);
				smallLimits.put(ScreenDensity.density_360, 500);
				smallLimits.put(ScreenDensity.density_400, 500);
				smallLimits.put(ScreenDensity.density_420, 500);
				smallLimits.put(ScreenDensity.density_480, 500);
				smallLimits.put(ScreenDensity.density_560, 500);
				smallLimits.put(ScreenDensity.density_640, 500);
				break;
			}
			// Large screens also get 500 for every density key.
			case Configuration.SCREENLAYOUT_SIZE_LARGE: {
				smallLimits.put(ScreenDensity.density_120, 500);
				smallLimits.put(ScreenDensity.density_160, 500);
				smallLimits.put(ScreenDensity.density_213, 500);
				smallLimits.put(ScreenDensity.density_240, 500);
				smallLimits.put(ScreenDensity.density_280, 500);
				smallLimits.put(ScreenDensity.density_320, 500);
				smallLimits.put(ScreenDensity.density_360, 500);
				smallLimits.put(ScreenDensity.density_400, 500);
				smallLimits.put(ScreenDensity.density_420, 500);
				smallLimits.put(ScreenDensity.density_480, 500);
				smallLimits.put(ScreenDensity.density_560, 500);
				smallLimits.put(ScreenDensity.density_640, 500);
				break;
			}
			// Extra-large screens also get 500 for every density key, so no handled size class
			// changes the value.
			case Configuration.SCREENLAYOUT_SIZE_XLARGE: {
				smallLimits.put(ScreenDensity.density_120, 500);
				smallLimits.put(ScreenDensity.density_160, 500);
				smallLimits.put(ScreenDensity.density_213, 500);
				smallLimits.put(ScreenDensity.density_240, 500);
				smallLimits.put(ScreenDensity.density_280, 500);
				smallLimits.put(ScreenDensity.density_320, 500);
				smallLimits.put(ScreenDensity.density_360, 500);
				smallLimits.put(ScreenDensity.density_400, 500);
				smallLimits.put(ScreenDensity.density_420, 500);
				smallLimits.put(ScreenDensity.density_480, 500);
				smallLimits.put(ScreenDensity.density_560, 500);
				smallLimits.put(ScreenDensity.density_640, 500);
				break;
			}
		}

		// The second pass on the same size value fills normalLimits with 780 for the same twelve
		// keys. It does not depend on the first switch, so the three passes could run in any
		// order.
		switch (screenSize) {
			case Configuration.SCREENLAYOUT_SIZE_SMALL: {
				normalLimits.put(ScreenDensity.density_120, 780);
				normalLimits.put(ScreenDensity.density_160, 780);
				normalLimits.put(ScreenDensity.density_213, 780);
				normalLimits.put(ScreenDensity.density_240, 780);
				normalLimits.put(ScreenDensity.density_280, 780);
				normalLimits.put(ScreenDensity.density_320, 780);
				normalLimits.put(ScreenDensity.density_360, 780);
				normalLimits.put(ScreenDensity.density_400, 780);
				normalLimits.put(ScreenDensity.density_420, 780);
				normalLimits.put(ScreenDensity.density_480, 780);
				normalLimits.put(ScreenDensity.density_560, 780);
				normalLimits.put(ScreenDensity.density_640, 780);
				break;
			}
			case Configuration.SCREENLAYOUT_SIZE_NORMAL: {
				normalLimits.put(ScreenDensity.density_120, 780);
				normalLimits.put(ScreenDensity.density_160, 780);
				normalLimits.put(ScreenDensity.density_213, 780);
				normalLimits.put(ScreenDensity.density_240, 780);
				normalLimits.put(ScreenDensity.density_280, 780);
				normalLimits.put(ScreenDensity.density_320, 780);
				normalLimits.put(ScreenDensity.density_360, 780);
				normalLimits.put(ScreenDensity.density_400, 780);
				normalLimits.put(ScreenDensity.density_420, 780);
				normalLimits.put(ScreenDensity.density_480, 780);
				normalLimits.put(ScreenDensity.density_560, 780);
				normalLimits.put(ScreenDensity.density_640, 780);
				break;
			}
			case Configuration.SCREENLAYOUT_SIZE_LARGE: {
				normalLimits.put(ScreenDensity.density_120, 780);
				normalLimits.put(ScreenDensity.density_160, 780);
				normalLimits.put(ScreenDensity.density_213, 780);
				normalLimits.put(ScreenDensity.density_240, 780);
				normalLimits.put(ScreenDensity.density_280, 780);
				normalLimits.put(ScreenDensity.density_320, 780);
				normalLimits.put(ScreenDensity.density_360, 780);
				normalLimits.put(ScreenDensity.density_400, 780);
				normalLimits.put(ScreenDensity.density_420, 780);
				normalLimits.put(ScreenDensity.density_480, 780);
				normalLimits.put(ScreenDensity.density_560, 780);
				normalLimits.put(ScreenDensity.density_640, 780);
				break;
			}
			// Extra-large screens get 780 here too, the same as every other handled size class.
			case Configuration.SCREENLAYOUT_SIZE_XLARGE: {
				normalLimits.put(ScreenDensity.density_120, 780);
				normalLimits.put(ScreenDensity.density_160, 780);
				normalLimits.put(ScreenDensity.density_213, 780);
				normalLimits.put(ScreenDensity.density_240, 780);
				normalLimits.put(ScreenDensity.density_280, 780);
				normalLimits.put(ScreenDensity.density_320, 780);
				normalLimits.put(ScreenDensity.density_360, 780);
				normalLimits.put(ScreenDensity.density_400, 780);
				normalLimits.put(ScreenDensity.density_420, 780);
				normalLimits.put(ScreenDensity.density_480, 780);
				normalLimits.put(ScreenDensity.density_560, 780);
				normalLimits.put(ScreenDensity.density_640, 780);
				break;
			}
		}

		// The third pass fills largeLimits with 1300 per key. All three maps are driven by the
		// same screenSize, so they are either all filled with the same key set or all empty. For
		// any key present, 500 < 780 < 1300 holds across the small, normal and large maps.
		switch (screenSize) {
			case Configuration.SCREENLAYOUT_SIZE_SMALL: {
				largeLimits.put(ScreenDensity.density_120, 1300);
				largeLimits.put(ScreenDensity.density_160, 1300);
				largeLimits.put(ScreenDensity.density_213, 1300);
				largeLimits.put(ScreenDensity.density_240, 1300);
				largeLimits.put(ScreenDensity.density_280, 1300);
				largeLimits.put(ScreenDensity.density_320, 1300);
				largeLimits.put(ScreenDensity.density_360, 1300);
				largeLimits.put(ScreenDensity.density_400, 1300);
				largeLimits.put(ScreenDensity.density_420, 1300);
				largeLimits.put(ScreenDensity.density_480, 1300);
				largeLimits.put(ScreenDensity.density_560, 1300);
				largeLimits.put(ScreenDensity.density_640, 1300);
				break;
			}
			case Configuration.SCREENLAYOUT_SIZE_NORMAL: {
				largeLimits.put(ScreenDensity.density_120, 1300);
				largeLimits.put(ScreenDensity.density_160, 1300);
				largeLimits.put(ScreenDensity.density_213, 1300);
				largeLimits.put(ScreenDensity.density_240, 1300);
				largeLimits.put(ScreenDensity.density_280, 1300);
				largeLimits.put(ScreenDensity.density_320, 1300);
				largeLimits.put(ScreenDensity.density_360, 1300);
				largeLimits.put(ScreenDensity.density_400, 1300);
				largeLimits.put(ScreenDensity.density_420, 1300);
				largeLimits.put(ScreenDensity.density_480, 1300);
				largeLimits.put(ScreenDensity.density_560, 1300);
				largeLimits.put(ScreenDensity.density_640, 1300);
				break;
			}
			case Configuration.SCREENLAYOUT_SIZE_LARGE: {
				largeLimits.put(ScreenDensity.density_120, 1300);
				largeLimits.put(ScreenDensity.density_160, 1300);
				largeLimits.put(ScreenDensity.density_213, 1300);
				largeLimits.put(ScreenDensity.density_240, 1300);
				largeLimits.put(ScreenDensity.density_280, 1300);
				largeLimits.put(ScreenDensity.density_320, 1300);
				largeLimits.put(ScreenDensity.density_360, 1300);
				largeLimits.put(ScreenDensity.density_400, 1300);
				largeLimits.put(ScreenDensity.density_420, 1300);
				largeLimits.put(ScreenDensity.density_480, 1300);
				largeLimits.put(ScreenDensity.density_560, 1300);
				largeLimits.put(ScreenDensity.density_640, 1300);
				break;
			}
			// Extra-large screens get 1300 as well, matching the other three size classes.
			case Configuration.SCREENLAYOUT_SIZE_XLARGE: {
				largeLimits.put(ScreenDensity.density_120, 1300);
				largeLimits.put(ScreenDensity.density_160, 1300);
				largeLimits.put(ScreenDensity.density_213, 1300);
				largeLimits.put(ScreenDensity.density_240, 1300);
				largeLimits.put(ScreenDensity.density_280, 1300);
				largeLimits.put(ScreenDensity.density_320, 1300);
				largeLimits.put(ScreenDensity.density_360, 1300);
				largeLimits.put(ScreenDensity.density_400, 1300);
				largeLimits.put(ScreenDensity.density_420, 1300);
				largeLimits.put(ScreenDensity.density_480, 1300);
				largeLimits.put(ScreenDensity.density_560, 1300);
				largeLimits.put(ScreenDensity.density_640, 1300);
				break;
			}
		}
	}
}
