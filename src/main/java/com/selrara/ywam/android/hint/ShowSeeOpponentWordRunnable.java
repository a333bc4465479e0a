/*
 * Shows the "see opponent word" purchase string in the popup's message row instead of the
 * make-word row, fades it out after three seconds, and hides it. The make-word row is restored
 * only in capture-letters mode. View references are read before posting, and every visibility
 * change runs on the UI thread through runOnUiThread.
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

public final class ShowSeeOpponentWordRunnable implements Runnable {
	final HintController controller;
	
	public ShowSeeOpponentWordRunnable(HintController controller) {
		this.controller = controller;
	}
	
	@Override
	public final void run() {

		
		final LinearLayout messageLayout = controller.views.popupData.magazineFullRow;
		final LinearLayout messagePanel = controller.views.popupData.makeWordRow;
		
		final TextView messageText = controller.views.popupData.magazineFullView;
		

		Runnable r = new Runnable() {
			public final void run() {
				// Hides the make-word row at once so the message can replace it at 100 ms.
				controller.hideOverlay();
				messageText.setText(controller.activity.getString(R.string.see_opponent_word_iap_is_available));
				// show the message in place of the panel, fade it out, then bring the panel back
				Handler handler1 = new Handler() ;
				// Delays of 100, 3000 and 6000 ms all count from this runnable, which runs on the
				// UI thread.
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
						// Reaches alpha 0 at about 5000 ms, and fillAfter keeps it there until the
						// last step.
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
						// Paired with clearAnimation, which removes the held transparency and
						// would otherwise show the message again.
						messageLayout.setVisibility(View.INVISIBLE);
						// The mode is checked at 6000 ms; in other modes the panel stays hidden.
						if (AndroidLauncher.game.getBoard().mode == GameMode.captureLettersMode) {
							messagePanel.setVisibility(View.VISIBLE);
						}
					}
				}, 6000);
				
				// Runs before the delayed steps, on a row that hideOverlay has hidden.
				messagePanel.startAnimation(fadeIn);
			}
		};
		controller.activity.runOnUiThread(r);
	}

}
