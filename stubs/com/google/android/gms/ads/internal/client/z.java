// Stand-in for the mobile ads settings manager of the ads SDK's one shared client.
package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.os.RemoteException;

public class z {
    private final Context context;
    private boolean initialized;

    public z(Context context) {
        this.context = context;
    }

    /** Initialize. There is no ads process, so nothing remote can fail. */
    public void a() throws RemoteException {
        initialized = true;
    }
}
