/*
 * Reports an opponent storing to a tube by combining a fixed string with the given player and
 * detail, showing it in the popup's message row in place of the make-word row, then fading it out.
 * The make-word row returns only in capture-letters mode. The view lookups, text and animations
 * all happen inside the runnable posted with runOnUiThread.
 */
package com.selrara.ywam.android.hint;

import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrara.ywam.android.AndroidLauncher;
import com.selrara.ywam.android.R;
import com.selrara.ywam.board.GameMode;

public final class ShowOpponentStoredRunnable implements Runnable {
final HintController controller;
	
	/**
	 * Inserted into the message text after the fixed opponent_stored string.
	 */
	final String player;
	/**
	 * Appended after the literal " tube " in the message.
	 */
	final String detail;
	
	public ShowOpponentStoredRunnable(HintController controller, String player, String detail) {
		this.controller = controller;
		this.player = player;
		this.detail = detail;
	}
	@Override
	public final void run() {
		
		
		Runnable r = new Runnable() {
			public final void run() {
				controller.hideOverlay();
				final LinearLayout messageLayout = controller.views.popupData.magazineFullRow;
				final TextView messageText = controller.views.popupData.magazineFullView;
				// With player "P2" and detail "7" the text is the opponent_stored string followed
				// by " P2 tube 7"; string concatenation writes a null argument as "null".
				messageText.setText(controller.activity.getString(R.string.opponent_stored) + " " + player + " tube " + detail);
				final LinearLayout messagePanel = controller.views.popupData.makeWordRow;
				// show the message in place of the panel, fade it out, then bring the panel back
				Handler handler1 = new Handler() ;
				// All three delays count from this UI-thread runnable: 100 ms to swap rows, 3000
				// ms to start the 2000 ms fade, and 6000 ms to hide the message.
				handler1.postDelayed(new Runnable()
				{
					public void run()
					{
						// Cancels the panel fade-in started at the end of this runnable.
						messagePanel.clearAnimation();
						messageLayout.clearAnimation();
						messagePanel.setVisibility(View.INVISIBLE);
						messageLayout.setVisibility(View.VISIBLE);
					}
				}, 100);
				
				final AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
				fadeOut.setDuration(2000);
				fadeOut.setFillAfter(true);
	
				Handler handler2 = new Handler() ;
				handler2.postDelayed(new Runnable()
				{
					public void run()
					{
						messageLayout.clearAnimation();
						messagePanel.clearAnimation();
						// Finishes at about 5000 ms, and fillAfter holds the message at alpha 0.
						messageLayout.startAnimation(fadeOut);
					}
				}, 3000);
				
				final AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
				fadeIn.setDuration(2000);
				fadeIn.setFillAfter(true);
	
				Handler handler3 = new Handler() ;
				handler3.postDelayed(new Runnable()
				{
					public void run()
					{
						messagePanel.clearAnimation();
						messageLayout.clearAnimation();
						// clearAnimation has just removed the held alpha, so hiding now keeps the
						// message from reappearing.
						messageLayout.setVisibility(View.INVISIBLE);
						// Mode is read at 6000 ms; outside capture-letters mode the make-word row
						// stays hidden.
						if (AndroidLauncher.game.getBoard().mode == GameMode.captureLettersMode) {
							messagePanel.setVisibility(View.VISIBLE);
						}
					}
				}, 6000);
				
				// First animation to run; the delayed steps follow it.
				messagePanel.startAnimation(fadeIn);
			}
		};
		controller.activity.runOnUiThread(r);
	}

}
