/*
 * Fades the popup's flash-score row to transparent over 3000 ms, then hides it after a delay equal
 * to that fade.
 */
package com.selrara.ywam.android.hint;

import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

public final class FadeThirdHintRunnable implements Runnable {
final HintController controller;
	
	public FadeThirdHintRunnable(HintController controller) {
		this.controller = controller;
	}
	
	@Override
	public final void run() {
		// Captured as final for the delayed runnable.
		final LinearLayout thirdHintPanel = controller.views.popupData.flashScoreRow;
		AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
		fadeOut.setDuration(3000);
		fadeOut.setFillAfter(true);

		// The hide is posted before the animation starts, but its delay equals fadeOut's duration,
		// so with 3000 ms both finish together on the calling thread's looper.
		Handler handler2 = new Handler() ;
		handler2.postDelayed(new Runnable()
		{
			public void run()
			{
				// Without INVISIBLE here, clearAnimation would return the row to full opacity,
				// because it removes the fill-after alpha.
				thirdHintPanel.clearAnimation();
				thirdHintPanel.setVisibility(View.INVISIBLE);
			}
		}, fadeOut.getDuration());
		
		thirdHintPanel.startAnimation(fadeOut);
	}
}
