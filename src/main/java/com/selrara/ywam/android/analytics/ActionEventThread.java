/*
 * Sends one analytics event with the given category and action on its own thread. It holds the
 * owner's tracker lock while sending and while clearing the "&cd" screen value, so these steps
 * never interleave with other event threads.
 */
package com.selrara.ywam.android.analytics;

import com.google.android.gms.analytics.HitBuilders;

public final class ActionEventThread extends Thread {

    final AnalyticsTracker owner;
    final String category;
    final String action;

    public ActionEventThread(AnalyticsTracker owner, String category, String action) {
        this.owner = owner;
        this.category = category;
        this.action = action;
    }

    @Override
    public final void run() {
        synchronized (this.owner.tracker) {
            this.owner.tracker.send(new HitBuilders.EventBuilder().setCategory(this.category).setAction(this.action).build());
            this.owner.tracker.set("&cd", null);
        }
    }
}
