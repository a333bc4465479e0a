/*
 * Shows the "no room in tray" string in the popup's message row in place of the make-word row,
 * fades it out, and hides it. The make-word row comes back only in capture-letters mode. Views are
 * captured before posting, and the posted runnable does every visibility and animation change on
 * the UI thread.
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

public final class ShowNoRoomInTrayRunnable implements Runnable {
	final HintController controller;
	
	public ShowNoRoomInTrayRunnable(HintController controller) {
		this.controller = controller;
	}
	
	@Override
	public final void run() {

		
		final LinearLayout messageLayout = controller.views.popupData.magazineFullRow;
		final TextView messageText = controller.views.popupData.magazineFullView;
		final LinearLayout messagePanel = controller.views.popupData.makeWordRow;

		Runnable r = new Runnable() {
			public final void run() {
				// Hides the make-word row before the text is set, so the message can take its
				// place.
				controller.hideOverlay();
				messageText.setText(controller.activity.getString(R.string.no_room_in_tray));
				// show the message in place of the panel, fade it out, then bring the panel back
				Handler handler1 = new Handler() ;
				// Each Handler is created on the UI thread inside this runnable; the 100, 3000 and
				// 6000 ms delays are all counted from here.
				handler1.postDelayed(new Runnable()
				{
					public void run()
					{
						// Also ends the panel fade-in started at the end of this runnable.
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
						// Fades from 1 to 0 over 2000 ms, finishing at about 5000 ms; fillAfter
						// keeps it invisible-looking until the hide step.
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
						// Set straight after clearAnimation, which would otherwise restore full
						// opacity for a frame.
						messageLayout.setVisibility(View.INVISIBLE);
						// The mode is read at the 6000 ms mark; in any other mode the make-word
						// row stays hidden after the message.
						if (AndroidLauncher.game.getBoard().mode == GameMode.captureLettersMode) {
							messagePanel.setVisibility(View.VISIBLE);
						}
					}
				}, 6000);
				
				// Starts before the delayed steps, on a row hideOverlay has made invisible.
				messagePanel.startAnimation(fadeIn);
			}
		};
		controller.activity.runOnUiThread(r);
	}

}
