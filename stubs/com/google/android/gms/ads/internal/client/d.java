// Stand-in for the ads SDK's client factory: it makes a settings manager for a context.
package com.google.android.gms.ads.internal.client;

import android.content.Context;

public class d {
    public z a(Context context) {
        return new z();
    }
}
