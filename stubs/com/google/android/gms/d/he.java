// Stand-in for the Play Services UI-thread helper: runs a task on the main looper.
package com.google.android.gms.d;

import android.os.Handler;
import android.os.Looper;

public final class he {
    private he() {
    }

    public static void runOnUiThread(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
