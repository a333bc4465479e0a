/*
 * Shows the "all tubes are loaded" string in the popup's message row in place of the make-word
 * row, fades the message out, and hides it. The make-word row returns only in capture-letters
 * mode. The whole sequence is posted with runOnUiThread, so the three Handlers bind to the UI
 * looper.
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

public final class ShowAllTubesLoadedRunnable implements Runnable {
	final HintController controller;
	
	public ShowAllTubesLoadedRunnable(HintController controller) {
		this.controller = controller;
	}
	
	@Override
	public final void run() {

		
		final LinearLayout messageLayout = controller.views.popupData.magazineFullRow;
		final LinearLayout messagePanel = controller.views.popupData.makeWordRow;
		
		final TextView messageText = controller.views.popupData.magazineFullView;
		

		Runnable r = new Runnable() {
			public final void run() {
				// From here, at 100 ms the message row replaces the panel, at 3000 ms a 2000 ms
				// fade to alpha 0 begins and fill-after holds it until 5000 ms, and at 6000 ms the
				// row is hidden.
				controller.hideOverlay();
				messageText.setText(controller.activity.getString(R.string.all_tubes_are_loaded));
				// show the message in place of the panel, fade it out, then bring the panel back
				Handler handler1 = new Handler() ;
				handler1.postDelayed(new Runnable()
				{
					public void run()
					{
						// Cancels the fade-in started at the end of this runnable about 100 ms
						// earlier, so the panel is simply invisible while the message shows.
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
						// Clears any earlier animation on either row so the fade-out starts from
						// full opacity.
						messageLayout.clearAnimation();
						messagePanel.clearAnimation();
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
						// clearAnimation has just dropped the held alpha of 0, so the row is made
						// INVISIBLE in the same step rather than flashing back.
						messageLayout.setVisibility(View.INVISIBLE);
						// The mode is read when this step runs, 6000 ms after the start; in other
						// modes the make-word row stays hidden.
						if (AndroidLauncher.game.getBoard().mode == GameMode.captureLettersMode) {
							messagePanel.setVisibility(View.VISIBLE);
						}
					}
				}, 6000);
				
				// Runs immediately, before any delayed step.
				messagePanel.startAnimation(fadeIn);
			}
		};
		controller.activity.runOnUiThread(r);
	}

}
