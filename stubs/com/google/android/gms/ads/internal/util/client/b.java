// Stand-in for the ads SDK's log.
package com.google.android.gms.ads.internal.util.client;

import android.util.Log;

public final class b {
    private b() {
    }

    /** Logs the ads client set-up at the given priority (android.util.Log levels). */
    public static void a(int priority) {
        Log.println(priority, "Ads", priority >= Log.WARN ? "ads client set-up failed" : "ads client set up in process");
    }
}
