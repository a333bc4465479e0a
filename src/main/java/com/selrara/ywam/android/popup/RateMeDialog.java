/*
 * Asks the player to rate the app in a centered popup with Rate and Cancel buttons. Its message
 * ends in a tappable email link for comments. showRateMeDialog sets the launcher's
 * ratePopupShowing flag, styles and shows the popup, dispatches analytics, then wires the buttons.
 * Rate clears the flag, dismisses the popup, opens the store page and stores mightHaveRated in the
 * launcher's preferences. Cancel clears the flag, dismisses the popup and sends a cancel event to
 * the analytics tracker. Showing, Rate and Cancel each end with a dispatch.
 */
package com.selrara.ywam.android.popup;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrara.ywam.android.AndroidLauncher;
import com.selrara.ywam.android.R;
import com.selrara.ywam.android.analytics.AnalyticsTracker;
import com.selrara.ywam.android.analytics.RateMeEvent;
import com.selrara.ywam.android.analytics.EventCategory;
import com.selrara.ywam.android.buttons.CustomButton;
import com.selrara.ywam.android.screen.ScreenMetrics;
import com.selrara.ywam.android.screen.TextSizeKey;
import com.selrara.ywam.display.ScreenDensity;
import com.google.android.gms.analytics.HitBuilders;

public final class RateMeDialog extends BasePopup {

	private final LayoutInflater inflater;
	private final ScreenMetrics screenSizes;
	private final ScreenDensity skin;

	public RateMeDialog(final AndroidLauncher launcher)
	{
		super(launcher);
		this.inflater = launcher.getLayoutInflater();
		this.screenSizes = launcher.display;
		this.skin = screenSizes.density;
	}

	public void showRateMeDialog() {
		final RelativeLayout container = launcher.findViewById(R.id.rate_me_popup);
		final View popupLayout = inflater.inflate(R.layout.please_rate_me_dialog, container);

		final PopupWindow popupWindow = new PopupWindow(launcher);
		popupWindow.setContentView(popupLayout);
		popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

		// mark the popup as showing until Rate or Cancel dismisses it
		launcher.ratePopupShowing = true;

		final CustomButton button_rate_me = popupLayout.findViewById(R.id.button_rate_me);
		button_rate_me.setTypeface(bodyTypeface);
		button_rate_me.setEnabledColour(Color.WHITE);
		button_rate_me.getNoFocusDrawable().setColor(0x20ffffff);
		button_rate_me.getFocusDrawable().setColor(0x70ffffff);
		// Both buttons get the same scaleWidth(0.22f) width, so they form an even pair whatever
		// their label lengths.
		button_rate_me.setWidth(screenSizes.scaleWidth(0.22f));
		button_rate_me.setTextSize(TypedValue.COMPLEX_UNIT_SP, launcher.display.lookupTextSize(skin, TextSizeKey.default_button_text_size));

		final CustomButton button_cancel = popupLayout.findViewById(R.id.button_cancel);
		button_cancel.setTypeface(bodyTypeface);
		button_cancel.setEnabledColour(Color.WHITE);
		button_cancel.getNoFocusDrawable().setColor(0x20ffffff);
		button_cancel.getFocusDrawable().setColor(0x70ffffff);
		button_cancel.setWidth(screenSizes.scaleWidth(0.22f));
		button_cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, launcher.display.lookupTextSize(skin, TextSizeKey.default_button_text_size));

		final TextView rate_me_message = popupLayout.findViewById(R.id.rate_me_message_text_view);
		rate_me_message.setTypeface(bodyTypeface);
		rate_me_message.setTextColor(Color.WHITE);
		rate_me_message.setTextSize(TypedValue.COMPLEX_UNIT_SP, launcher.display.lookupTextSize(skin, TextSizeKey.default_text_size));

		// The message is HTML: the rate-request string, a space, then an anchor whose text is the
		// comments link string. Html.fromHtml turns the anchor into a clickable span.
		rate_me_message.setText(Html.fromHtml(launcher.getString(R.string.please_take_the_time_to_rate_me_text) + " " + "<a href=\"mailto:support@studio.example\">" + launcher.getString(R.string.comments_suggestions_link_text) + "</font></a>"));
		// Without this movement method the link would be drawn but taps on it would not open it.
		rate_me_message.setMovementMethod(LinkMovementMethod.getInstance());

		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setTouchable(true);
		// Overrides the setFocusable(true) above, so the popup ends up not focusable and does not
		// close on outside taps. Rate and Cancel are what close it.
		popupWindow.setFocusable(false);
		popupWindow.setOutsideTouchable(false);
		popupWindow.showAtLocation(popupLayout, Gravity.CENTER, 0, 0);

		// Dispatched right after the popup appears; each button dispatches again after its own
		// action.
		AndroidLauncher.dispatchAnalytics();

		//Set button listeners
		button_rate_me.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				launcher.ratePopupShowing = false;
				popupWindow.dismiss();
				// The store page opens before the preference write, and the flag is already
				// cleared by this point.
				launcher.openStorePage();
				// commit() writes synchronously. The value is recorded as soon as Rate is tapped,
				// whether or not a rating actually follows.
				launcher.settings.prefs.edit().putBoolean("mightHaveRated", true).commit();
				AndroidLauncher.dispatchAnalytics();
			}
		});

		button_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				launcher.ratePopupShowing = false;
				popupWindow.dismiss();

				//Analytics
				final AnalyticsTracker analyticsTracker = launcher.analytics;
				analyticsTracker.tracker.set("&cd", null);
				// The cancel is logged as an event with the playStore category and the
				// cancelledRateMePopup action. The Rate path sends no event of its own here, only
				// a dispatch.
				analyticsTracker.tracker.send(new HitBuilders.EventBuilder().setCategory(EventCategory.playStore.toString())
						.setAction(RateMeEvent.cancelledRateMePopup.toString()).build());
				AndroidLauncher.dispatchAnalytics();
			}
		});
	}
}
