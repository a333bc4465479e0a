/*
 * Sends one fixed event on its own thread, with category GameEvent.adverts and action
 * RateMeEvent.unknownErrorCode. It then clears "&cd", all while holding the owner's tracker lock.
 */
package com.selrara.ywam.android.analytics;

import com.google.android.gms.analytics.HitBuilders;

public final class AdvertErrorThread extends Thread {

    final AnalyticsTracker owner;

    public AdvertErrorThread(AnalyticsTracker owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        synchronized (this.owner.tracker) {
            this.owner.tracker.send(new HitBuilders.EventBuilder().setCategory(GameEvent.adverts.toString()).setAction(RateMeEvent.unknownErrorCode.toString()).build());
            this.owner.tracker.set("&cd", null);
        }
    }
}
