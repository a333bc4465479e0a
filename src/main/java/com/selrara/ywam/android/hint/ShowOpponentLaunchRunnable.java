/*
 * Warns that an opponent launch was detected by showing that string in the popup's message row in
 * place of the make-word row, then fading it out and hiding it. The string is read on the calling
 * thread before posting. Everything else runs in the runnable posted with runOnUiThread.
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

public final class ShowOpponentLaunchRunnable implements Runnable {
	final HintController controller;
	
	public ShowOpponentLaunchRunnable(HintController controller) {
		this.controller = controller;
	}
	
	@Override
	public final void run() {

		
		final LinearLayout messageLayout = controller.views.popupData.magazineFullRow;
		final LinearLayout messagePanel = controller.views.popupData.makeWordRow;

		// Resolved once, outside the posted runnable, so the posted code only sets text.
		final String launchText = controller.activity.getString(R.string.opponent_launch_detected_text);
		final TextView messageText = controller.views.popupData.magazineFullView;
		
		Runnable r = new Runnable() {
			public final void run() {
				// Makes the make-word row INVISIBLE immediately, before the 100 ms swap.
				controller.hideOverlay();
				messageText.setText(launchText);
				// show the message in place of the panel, fade it out, then bring the panel back
				Handler handler1 = new Handler() ;
				// The delays are counted from the start of this UI-thread runnable: 100 ms to swap
				// rows, 3000 ms to start a 2000 ms fade-out, and 6000 ms to hide the message.
				handler1.postDelayed(new Runnable()
				{
					public void run()
					{
						// Clears the panel fade-in started at the end of this runnable, so the
						// panel stays hidden behind the warning.
						messagePanel.clearAnimation();
						messageLayout.clearAnimation();
						messagePanel.setVisibility(View.INVISIBLE);
						// Shown in every mode: the warning matters most in the tactical view.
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
						// fillAfter holds alpha 0 after the fade ends at about 5000 ms, until the
						// 6000 ms step.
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
						// Set in the same step as clearAnimation, which drops the held alpha of 0
						// and would otherwise show the warning again.
						messageLayout.setVisibility(View.INVISIBLE);
						// Only this final step depends on the board mode, and it is read at 6000
						// ms.
						if (AndroidLauncher.game.getBoard().mode == GameMode.captureLettersMode) {
							messagePanel.setVisibility(View.VISIBLE);
						}
					}
				}, 6000);
				
				// Starts immediately, before any delayed step.
				messagePanel.startAnimation(fadeIn);
			}
		};
		controller.activity.runOnUiThread(r);
	}

}
