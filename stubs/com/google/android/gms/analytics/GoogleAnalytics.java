// Stand-in for Google Analytics' entry point (com.google.android.gms.analytics.GoogleAnalytics),
// one for the app: it sends nothing, and keeps how often it was asked to dispatch the hits held.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
    private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();
    private int dispatches;

    public static GoogleAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public synchronized void dispatchLocalHits() {
        dispatches++;
    }

    public synchronized int getDispatchCount() {
        return dispatches;
    }
}
