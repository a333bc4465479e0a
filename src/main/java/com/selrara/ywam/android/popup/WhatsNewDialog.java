/*
 * Shows "what's new" text, supplied by the caller as HTML, in a centered popup with one OK button.
 * showWhatsNewDialog sets the launcher's whatsNewPopupShowing flag and styles the button and text
 * with the inherited bodyTypeface and density-based sizes. It then renders the message with
 * tappable links and shows the window. OK clears the flag and dismisses the popup, and does
 * nothing more.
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
import com.selrara.ywam.android.buttons.CustomButton;
import com.selrara.ywam.android.screen.ScreenMetrics;
import com.selrara.ywam.android.screen.TextSizeKey;
import com.selrara.ywam.display.ScreenDensity;

public final class WhatsNewDialog extends BasePopup {

	private final LayoutInflater inflater;
	private final ScreenMetrics screenSizes;
	private final ScreenDensity skin;

	public WhatsNewDialog(final AndroidLauncher launcher)
	{
		super(launcher);
		this.inflater = launcher.getLayoutInflater();
		this.screenSizes = launcher.display;
		this.skin = screenSizes.density;
	}

	public void showWhatsNewDialog(final String whatsNewMessage) {
		final RelativeLayout container = launcher.findViewById(R.id.whats_new_popup);
		// The OK button and the text view below are both looked up on the view returned here.
		final View popupLayout = inflater.inflate(R.layout.whats_new_dialog, container);

		final PopupWindow popupWindow = new PopupWindow(launcher);
		popupWindow.setContentView(popupLayout);
		popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

		// mark the popup as showing until it is dismissed
		launcher.whatsNewPopupShowing = true;

		final CustomButton button_ok = popupLayout.findViewById(R.id.button_ok);
		button_ok.setTypeface(bodyTypeface);
		button_ok.setEnabledColour(Color.WHITE);
		button_ok.getNoFocusDrawable().setColor(0x20ffffff);
		button_ok.getFocusDrawable().setColor(0x70ffffff);
		// Same translucent white fills as the other popups: alpha 0x20 unfocused, 0x70 focused.
		button_ok.setTextSize(TypedValue.COMPLEX_UNIT_SP, launcher.display.lookupTextSize(skin, TextSizeKey.default_button_text_size));

		final TextView whatsNewTextView = popupLayout.findViewById(R.id.whats_new_text_view);
		whatsNewTextView.setTypeface(bodyTypeface);
		whatsNewTextView.setTextColor(Color.WHITE);
		// The body text uses the button text-size key, so it is the same size as the OK label.
		whatsNewTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, launcher.display.lookupTextSize(skin, TextSizeKey.default_button_text_size));
		// The caller's string is parsed as HTML, so a literal < or & in plain text is read as
		// markup unless the caller escapes it.
		whatsNewTextView.setText(Html.fromHtml(whatsNewMessage));
		// Makes anchors in the parsed message respond to taps.
		whatsNewTextView.setMovementMethod(LinkMovementMethod.getInstance());

		popupWindow.setTouchable(true);
		// Not focusable and not outside-touchable, so the popup ignores the back key and outside
		// taps. whatsNewPopupShowing therefore stays true until OK is tapped.
		popupWindow.setFocusable(false);
		popupWindow.setOutsideTouchable(false);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation(popupLayout, Gravity.CENTER, 0, 0);

		// Set button listeners
		button_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is cleared before dismissal, so it is already false once the window
				// closes.
				launcher.whatsNewPopupShowing = false;
				popupWindow.dismiss();
			}
		});
	}
}
