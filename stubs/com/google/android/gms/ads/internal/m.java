// Stand-in for the ads SDK's in-process settings manager maker.
package com.google.android.gms.ads.internal;

import android.content.Context;

import com.google.android.gms.ads.internal.client.z;

public final class m {
    private m() {
    }

    public static z a(Context context) {
        return new z();
    }
}
