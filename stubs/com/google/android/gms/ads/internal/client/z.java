// Stand-in for the mobile ads settings manager of the ads SDK's one shared client.
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

public class z {
    /** Initialize. There is no ads process, so nothing remote can fail. */
    public void a() throws RemoteException {
    }
}
