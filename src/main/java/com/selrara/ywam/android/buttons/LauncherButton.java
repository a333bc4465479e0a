/*
 * A CustomButton that calls onScrollChanged with all zeros before each normal draw.
 */
package com.selrara.ywam.android.buttons;

import android.graphics.Canvas;

import com.selrara.ywam.android.AndroidLauncher;

public final class LauncherButton extends CustomButton {
	public LauncherButton(final AndroidLauncher context) {
		super(context);
	}

	@Override
	protected final void onDraw (final Canvas canvas) {
		this.onScrollChanged(0, 0, 0, 0);
		super.onDraw(canvas);
	}
}
