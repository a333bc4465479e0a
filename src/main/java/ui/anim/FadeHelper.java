package ui.anim;

import android.app.Activity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

/**
 * Fades views in on the activity's UI thread, whichever thread asks.
 */
public final class FadeHelper {

	private static final long FADE_IN_MILLIS = 1000;

	private final Activity activity;

	private FadeHelper(final Activity activity) {
		this.activity = activity;
	}

	/**
	 * The activity is the launcher; only its UI thread is used.
	 */
	public static FadeHelper create(final Activity activity) {
		return new FadeHelper(activity);
	}

	/**
	 * Makes the view visible and fades it from transparent to opaque, then tells the listener.
	 */
	public void fadeIn(final TextView view, final FadeListener listener) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
				fadeIn.setDuration(FADE_IN_MILLIS);
				fadeIn.setFillAfter(true);
				fadeIn.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(final Animation animation) {
					}

					@Override
					public void onAnimationRepeat(final Animation animation) {
					}

					@Override
					public void onAnimationEnd(final Animation animation) {
						listener.onFadeEnd(view);
					}
				});
				view.setVisibility(View.VISIBLE);
				view.startAnimation(fadeIn);
			}
		});
	}
}
