package ui.anim;

import android.view.View;

/**
 * Told when a fade started by {@link FadeHelper} has ended. Callers that need no step after the
 * fade instantiate it as it is.
 */
public interface FadeListener {

	/**
	 * Called on the UI thread once the view is fully shown.
	 */
	default void onFadeEnd(final View view) {
	}
}
