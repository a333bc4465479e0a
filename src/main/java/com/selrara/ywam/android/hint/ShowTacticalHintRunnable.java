/*
 * Runs directly on the calling thread with no runOnUiThread hop, so the caller must be on a thread
 * that may touch views and has a Looper for the Handler.
 */
package com.selrara.ywam.android.hint;

import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrara.ywam.android.R;

/**
 * Sets the tactical help text, shows its panel and fades it out from full opacity over 6000 ms,
 * then hides it.
 */
public final class ShowTacticalHintRunnable implements Runnable {
	final HintController controller;
	
	public ShowTacticalHintRunnable(HintController controller) {
		this.controller = controller;
	}
	
	@Override
	public final void run() {

		// Final so the delayed hide can capture it.
		final LinearLayout tacticalHintPanel = controller.views.popupData.tacticalHelpRow;
		
		final TextView tacticalText = controller.views.popupData.tacticalHelpText;
		tacticalText.setText(controller.activity.getString(R.string.tactical_screen_help_text));
		
		AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
		fadeOut.setDuration(6000);
		fadeOut.setFillAfter(true);

		Handler handler = new Handler() ;
		// The delay is read from fadeOut, so the hide lands when the 6000 ms fade ends; the
		// clear-then-INVISIBLE pair stops the row from returning to full opacity.
		handler.postDelayed(new Runnable()
		{
			public void run()
			{
				tacticalHintPanel.clearAnimation();
				tacticalHintPanel.setVisibility(View.INVISIBLE);
			}
		}, fadeOut.getDuration());
		
		// Needed because an earlier run's hide step leaves the row INVISIBLE, so the animation
		// would otherwise play unseen.
		tacticalHintPanel.setVisibility(View.VISIBLE);
		tacticalHintPanel.startAnimation(fadeOut);
	}
}
