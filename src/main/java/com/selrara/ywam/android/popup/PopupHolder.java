/*
 * Builds, in its constructor, a set of popup resources for the launcher and holds them in fields
 * for other code to use. These are two fresh PopupWindow instances, a text-size scaler and four
 * container layouts found by id: invitation, error, rate-me and waiting. It has no methods of its
 * own, so everything here is ready once construction ends.
 */
package com.selrara.ywam.android.popup;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.selrara.ywam.android.AndroidLauncher;
import com.selrara.ywam.android.R;
import com.selrara.ywam.android.screen.ScreenMetrics;
import com.selrara.ywam.android.screen.TextSizeScaler;
import com.selrara.ywam.display.ScreenDensity;

public final class PopupHolder extends BasePopup {

	/**
	 * Public and non-final, so other code can configure, show or replace this window; it starts as
	 * an empty PopupWindow bound to the launcher.
	 */
	public PopupWindow mainPopupWindow;
	private final ScreenMetrics screenSizes;
	private final LayoutInflater inflater;
	private final TextSizeScaler layoutHelper;
	private final RelativeLayout ratePopup;
	private final LinearLayout waitingPopup;
	public PopupWindow spareWindow;
	private final LinearLayout invitationPopup;
	private final RelativeLayout errorPopup;
	/**
	 * Unlike the other fields this one is not final, though the constructor sets it only once,
	 * from launcher.display.density.
	 */
	private ScreenDensity skin;

	public PopupHolder(final AndroidLauncher launcher )
	{
		super(launcher);
		screenSizes = launcher.display;
		layoutHelper = new TextSizeScaler(launcher);
		inflater = launcher.getLayoutInflater();
		skin = launcher.display.density;
		// findViewById returns null when the id is not in the launcher's current view hierarchy,
		// so these container fields can be null.
		invitationPopup = launcher.findViewById(R.id.invitation_popup);
		errorPopup = launcher.findViewById(R.id.error_popup);
		ratePopup = launcher.findViewById(R.id.rate_me_popup);
		waitingPopup = launcher.findViewById(R.id.waiting_popup);
		mainPopupWindow = new PopupWindow(launcher);
		spareWindow = new PopupWindow(launcher);
	}

}
