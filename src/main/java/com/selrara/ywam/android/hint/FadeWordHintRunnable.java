/*
 * Fades in the popup's word-hint text by handing it to the controller's FadeHelper with a listener
 * that adds nothing, on whatever thread calls run.
 */
package com.selrara.ywam.android.hint;

import android.widget.TextView;

import ui.anim.FadeListener;

public final class FadeWordHintRunnable implements Runnable {
	final HintController controller;

	public FadeWordHintRunnable(HintController controller) {
		this.controller = controller;
	}
	
	@Override
	public final void run() {
		TextView v = controller.views.popupData.wordHintText;
		controller.fader.fadeIn(v,
				new FadeListener() {
        });
	}
}
