/*
 * Fades the popup's smart-word row from full opacity to transparent over 3000 ms, then hides it
 * once the fade has had time to finish.
 */
package com.selrara.ywam.android.hint;

import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

public final class FadeFirstHintRunnable implements Runnable {
final HintController controller;
	
	public FadeFirstHintRunnable(HintController controller) {
		this.controller = controller;
	}
	
	@Override
	public final void run() {
		// Declared final so the delayed runnable below can reach the same row.
		final LinearLayout firstHintPanel = controller.views.popupData.smartWordRow;
		AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
		fadeOut.setDuration(3000);
		fadeOut.setFillAfter(true);

		// The Handler binds to the looper of the thread calling run, so that thread needs one, and
		// the hide step reuses the animation's duration so both stay in step.
		Handler handler2 = new Handler() ;
		handler2.postDelayed(new Runnable()
		{
			public void run()
			{
				// clearAnimation drops the fill-after alpha of 0, so INVISIBLE is set in the same
				// step to stop the row from reappearing at full opacity.
				firstHintPanel.clearAnimation();
				firstHintPanel.setVisibility(View.INVISIBLE);
			}
		}, fadeOut.getDuration());
		
		firstHintPanel.startAnimation(fadeOut);
	}
}
