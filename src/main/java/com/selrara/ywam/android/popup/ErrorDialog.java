/*
 * Shows an error message in a centered popup with one OK button, built from the thank-you popup
 * layout. showErrorDialog inflates the layout and styles the button and message with the inherited
 * bodyTypeface and density-based text sizes. It then shows the window and wires OK last. The
 * launcher's thankYouPopupShowing flag is true while the popup is up. OK clears that flag,
 * dismisses the popup and forwards a back press to the launcher.
 */
package com.selrara.ywam.android.popup;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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
import com.selrara.ywam.android.buttons.CustomButton;
import com.selrara.ywam.android.screen.ScreenMetrics;
import com.selrara.ywam.android.screen.TextSizeKey;
import com.selrara.ywam.display.ScreenDensity;

public final class ErrorDialog extends BasePopup {

	private final LayoutInflater inflater;
	private final ScreenMetrics screenSizes;
	/**
	 * Density read once in the constructor; every lookupTextSize call below pairs it with a
	 * TextSizeKey to pick a size in scaled pixels.
	 */
	private final ScreenDensity skin;

	public ErrorDialog(final AndroidLauncher launcher)
	{
		super(launcher);
		this.inflater = launcher.getLayoutInflater();
		this.screenSizes = launcher.display;
		this.skin = screenSizes.density;
	}

	public void showErrorDialog(final String errorMessage) {
		final RelativeLayout container = launcher.findViewById(R.id.thank_you_popup);
		// The OK button and the message view below are both looked up on the view returned here.
		final View popupLayout = inflater.inflate(R.layout.thank_you_popup, container);

		final PopupWindow popupWindow = new PopupWindow(launcher);
		popupWindow.setContentView(popupLayout);
		popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

		// mark the popup as showing until it is dismissed
		launcher.thankYouPopupShowing = true;

		final CustomButton button_ok = popupLayout.findViewById(R.id.button_ok);
		button_ok.setTypeface(bodyTypeface);
		button_ok.setEnabledColour(Color.WHITE);
		// Colours are ARGB ints: white at alpha 0x20 (32 of 255, about 13%) when unfocused and
		// 0x70 (112, about 44%) when focused.
		button_ok.getNoFocusDrawable().setColor(0x20ffffff);
		button_ok.getFocusDrawable().setColor(0x70ffffff);
		button_ok.setTextSize(TypedValue.COMPLEX_UNIT_SP, launcher.display.lookupTextSize(skin, TextSizeKey.default_button_text_size));

		final TextView error_message = popupLayout.findViewById(R.id.generic_game_error_text_view);
		error_message.setTypeface(bodyTypeface);
		error_message.setTextColor(Color.WHITE);
		// The message uses the button text-size key, so it matches the OK label's size.
		error_message.setTextSize(TypedValue.COMPLEX_UNIT_SP, launcher.display.lookupTextSize(skin, TextSizeKey.default_button_text_size));
		error_message.setText(errorMessage);

		popupWindow.setTouchable(true);
		// With focus and outside touch both off, the popup neither takes the back key nor closes
		// on outside taps, so OK is the way it is closed.
		popupWindow.setFocusable(false);
		popupWindow.setOutsideTouchable(false);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation(popupLayout, Gravity.CENTER, 0, 0);

		// Set button listeners
		button_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				launcher.thankYouPopupShowing = false;
				popupWindow.dismiss();
				// Runs after the flag is cleared and the window dismissed, so the launcher handles
				// this back action with no error popup still marked as showing.
				launcher.onBackPressed();
			}
		});
	}
}
