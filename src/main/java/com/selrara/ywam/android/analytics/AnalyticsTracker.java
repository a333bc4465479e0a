/*
 * Wraps an analytics Tracker that is shared with the event thread classes, which lock on this same
 * public tracker field. sendEvent sends a screen view plus an event on a new thread, and
 * reportMusicLoadFailed sends its event on the caller's thread.
 */
package com.selrara.ywam.android.analytics;

import com.selrara.ywam.android.AndroidLauncher;
import com.selrara.ywam.android.screen.ScreenId;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public final class AnalyticsTracker {

    private final AndroidLauncher launcher;
    public final Tracker tracker;
    public final Tracker fallbackTracker;

    public AnalyticsTracker(AndroidLauncher launcher, Tracker tracker, Tracker fallbackTracker) {
        this.launcher = launcher;
        this.tracker = tracker;
        this.fallbackTracker = fallbackTracker;
    }

    /**
     * Screen, category and share values are sent through toString, so enum constants become their
     * names, e.g. ShareAction.choseToRateApp is sent as "choseToRateApp".
     */
    public final void sendEvent(final ScreenId screen, final EventCategory category, final ShareAction share) {
        new Thread() {
            @Override
            public final void run() {
                // The screen value is only set for these hits and cleared afterwards. The tracker is
                // held throughout, so no other event thread clears or reads it mid-sequence.
                synchronized (AnalyticsTracker.this.tracker) {
                    AnalyticsTracker.this.tracker.set("&cd", screen.toString());
                    AnalyticsTracker.this.tracker.send(new HitBuilders.ScreenViewBuilder().build());
                    AnalyticsTracker.this.tracker.send(new HitBuilders.EventBuilder().setCategory(category.toString()).setAction(share.toString()).build());
                    AnalyticsTracker.this.tracker.set("&cd", null);
                }
            }
        }.start();
    }

    /**
     * Runs on the calling thread without taking the tracker lock, and sends the fixed action
     * "music_load_failed" under category app_killed.
     */
    public final void reportMusicLoadFailed() {
        AnalyticsTracker.this.tracker.send(new HitBuilders.EventBuilder().setCategory(GameEvent.app_killed.toString()).setAction("music_load_failed").build());
    }
}
