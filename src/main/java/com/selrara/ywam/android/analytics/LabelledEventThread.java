/*
 * Sends one event with a category, an action and a label on its own thread. Like the other event
 * threads, it holds the owner's tracker lock while sending and while clearing "&cd".
 */
package com.selrara.ywam.android.analytics;

import com.google.android.gms.analytics.HitBuilders;

public final class LabelledEventThread extends Thread {

    final AnalyticsTracker owner;
    final String category;
    final String action;
    final String label;

    public LabelledEventThread(AnalyticsTracker owner, String category, String action, String label) {
        this.owner = owner;
        this.category = category;
        this.action = action;
        this.label = label;
    }

    @Override
    public final void run() {
        synchronized (this.owner.tracker) {
            this.owner.tracker.send(new HitBuilders.EventBuilder().setCategory(this.category).setAction(this.action).setLabel(this.label).build());
            this.owner.tracker.set("&cd", null);
        }
    }
}
