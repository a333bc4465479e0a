// Stand-in for the ads SDK's check that its remote ads process can be reached.
package com.google.android.gms.ads.internal.util.client;

import android.content.Context;

public final class a_2 {
    private a_2() {
    }

    /** Remote ads process available: there is none with the stand-ins. */
    public static boolean b(Context context) {
        return false;
    }
}
