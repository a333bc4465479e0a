/*
 * Holds the launcher activity, its screen navigator and one FadeHelper, which the hint runnables
 * in this package read through their controller field. Its own methods fade in popup hints on the
 * UI thread or hide the make-word row.
 */
package com.selrara.ywam.android.hint;

import android.view.View;
import android.widget.TextView;

import com.selrara.ywam.android.AndroidLauncher;
import com.selrara.ywam.android.screen.ScreenNavigator;
import com.selrara.ywam.board.GameMode;

import ui.anim.FadeHelper;
import ui.anim.FadeListener;

public final class HintController {
	/**
	 * Public so runnables can call runOnUiThread and getString on it.
	 */
	public final AndroidLauncher activity;
	final ScreenNavigator views;
    FadeHelper fader;
	
	public HintController(AndroidLauncher activity) {
		this.activity = activity;
		// Read once here, so the activity's navigator must already be set when the controller is
		// built.
		views = activity.navigator;
		fader = FadeHelper.create(activity);
	}
	
	public final void fadeInFirstHint() {
		activity.runOnUiThread(new Runnable() {
			public final void run() {
				TextView v = views.popupData.hintText;
				fader.fadeIn(v,
						new FadeListener() {
				        });
			}
		});
	}

	public final void hideOverlay() {
		views.popupData.makeWordRow.setVisibility(View.INVISIBLE);
	}

	public final void fadeInCaptureHint() {
		// The mode is checked on the calling thread before posting; in any other mode nothing is
		// faded in.
		if (AndroidLauncher.game.getBoard().mode == GameMode.captureLettersMode) {
			
			activity.runOnUiThread(new Runnable() {
				public final void run() {
					
					// UiThreadRunnable fades this same view out again.
					TextView v = views.popupData.makeWordView;
					fader.fadeIn(v,
							new FadeListener() {
					        });
				}
			});			

		}
	}
}
