/*
 * Builds the invitation prompt each time show runs: a black vertical column with the inviter's
 * name followed by a localized phrase, then accept and decline buttons. The column goes into the
 * launcher's shared main popup window, centred over the activity's decor view. Both buttons
 * dismiss that window, and only accept then asks the multiplayer handler to join the pending
 * invitation. The popup holder is created lazily, so the first popup shown builds it.
 */
package com.selrara.ywam.android.popup;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrara.ywam.android.AndroidLauncher;
import com.selrara.ywam.android.R;
import com.selrara.ywam.android.buttons.CustomButton;

/**
 * Tells the player who invites them to a game, to accept or decline. It shows in the launcher's
 * main popup window, which the multiplayer handler dismisses when the invitation is withdrawn.
 */
public final class GameInvitePopup extends BasePopup {

	private final String inviterName;

	public GameInvitePopup(final AndroidLauncher launcher, final String inviterName) {
		super(launcher);
		this.inviterName = inviterName;
	}

	public void show() {
		// The holder is created on first use, so an invitation that arrives before any other popup
		// still has a window to show in.
		if (launcher.popups == null) {
			launcher.popups = new PopupHolder(launcher);
		}
		final PopupWindow popupWindow = launcher.popups.mainPopupWindow;

		final LinearLayout layout = new LinearLayout(launcher);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		layout.setBackgroundColor(Color.BLACK);

		final TextView message = new TextView(launcher);
		message.setTypeface(bodyTypeface);
		message.setTextColor(Color.WHITE);
		// The name comes first, followed by a space and the localized phrase; for example, inviter
		// P1 gives "P1 " plus the phrase.
		message.setText(inviterName + " " + launcher.getString(R.string.invites_you_to_play_text));
		layout.addView(message);

		final CustomButton acceptButton = new CustomButton(launcher);
		acceptButton.setTypeface(bodyTypeface);
		acceptButton.setEnabledColour(Color.WHITE);
		acceptButton.setText(launcher.getString(R.string.accept_invitation_button_text));
		layout.addView(acceptButton);

		final CustomButton declineButton = new CustomButton(launcher);
		declineButton.setTypeface(bodyTypeface);
		declineButton.setEnabledColour(Color.WHITE);
		declineButton.setText(launcher.getString(R.string.decline_invitation_button_text));
		layout.addView(declineButton);

		acceptButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The window is dismissed before accepting, so the prompt is already gone when the
				// multiplayer handler takes over.
				popupWindow.dismiss();
				launcher.multiplayerHandler.acceptPendingInvitation();
			}
		});
		declineButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		// Content and size are replaced on every show, because the same window object is shared
		// through the popup holder.
		popupWindow.setContentView(layout);
		popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		popupWindow.setTouchable(true);
		// Outside touches do not dismiss the popup, so it stays up until a button or the
		// multiplayer handler dismisses it.
		popupWindow.setOutsideTouchable(false);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation(launcher.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}
}
