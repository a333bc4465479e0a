/*
 * Fades the popup's rare-word row out over 3000 ms and then hides it, using the same timing
 * pattern as the first-hint fade.
 */
package com.selrara.ywam.android.hint;

import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

public final class FadeSecondHintRunnable implements Runnable {
	final HintController controller;
	
	public FadeSecondHintRunnable(HintController controller) {
		this.controller = controller;
	}
	
	@Override
	public final void run() {
		// Final so the delayed hide step can capture it.
		final LinearLayout secondHintPanel = controller.views.popupData.rareWordRow;
		AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
		fadeOut.setDuration(3000);
		fadeOut.setFillAfter(true);

		// A no-argument Handler posts to the calling thread's looper; the delay is read from
		// fadeOut, so changing the 3000 ms duration also moves the hide step.
		Handler handler2 = new Handler() ;
		handler2.postDelayed(new Runnable()
		{
			public void run()
			{
				// Clearing removes the held alpha of 0, which would show the row again; setting
				// INVISIBLE at once keeps it hidden.
				secondHintPanel.clearAnimation();
				secondHintPanel.setVisibility(View.INVISIBLE);
			}
		}, fadeOut.getDuration());
		
		secondHintPanel.startAnimation(fadeOut);
	}
}
