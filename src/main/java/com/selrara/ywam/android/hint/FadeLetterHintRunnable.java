/*
 * Fades in the popup's letter-hint text through the controller's shared FadeHelper, passing a
 * listener that adds no behavior, without switching threads itself.
 */
package com.selrara.ywam.android.hint;

import android.widget.TextView;

import ui.anim.FadeListener;

public final class FadeLetterHintRunnable implements Runnable {
	final HintController controller;

	public FadeLetterHintRunnable(HintController controller) {
		this.controller = controller;
	}
	
	@Override
	public final void run() {
		TextView v = controller.views.popupData.letterHintText;
		controller.fader.fadeIn(v,
				new FadeListener() {
        });
	}
}
