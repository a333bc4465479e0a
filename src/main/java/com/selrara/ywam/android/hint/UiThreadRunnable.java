/*
 * Fades the popup's make-word view out over 5000 ms and then hides it, undoing
 * HintController.fadeInCaptureHint. It does not switch threads itself, so the caller must provide
 * a Looper and view access.
 */
package com.selrara.ywam.android.hint;

import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;

public final class UiThreadRunnable implements Runnable {
	final HintController controller;

	public UiThreadRunnable(HintController controller) {
		this.controller = controller;
	}
	
	@Override
	public final void run() {
		final View captureHintView = controller.views.popupData.makeWordView;
		AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
		fadeOut.setDuration(5000);
		fadeOut.setFillAfter(true);

		Handler handler2 = new Handler() ;
		// The delay equals fadeOut's 5000 ms, so the hide runs as the fade completes.
		handler2.postDelayed(new Runnable()
		{
			public void run()
			{
				// Clearing drops the fill-after alpha of 0, so INVISIBLE follows in the same step.
				captureHintView.clearAnimation();
				captureHintView.setVisibility(View.INVISIBLE);
			}
		}, fadeOut.getDuration());
		
		captureHintView.startAnimation(fadeOut);
	}
}
