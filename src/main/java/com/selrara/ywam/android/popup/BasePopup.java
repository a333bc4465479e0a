package com.selrara.ywam.android.popup;

import android.graphics.Typeface;

import com.selrara.ywam.android.AndroidLauncher;

/**
 * Base of the popups: keeps the launcher and the typeface of their texts and buttons, the same
 * font the screens use for theirs.
 */
public abstract class BasePopup {

	protected final AndroidLauncher launcher;

	protected final Typeface bodyTypeface;

	public BasePopup(final AndroidLauncher launcher) {
		this.launcher = launcher;
		this.bodyTypeface = launcher.fonts.goodTimesTypeface;
	}
}
