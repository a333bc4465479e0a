// Stand-in for the ads SDK's shared client holder: one per process, guarded by its lock.
package com.google.android.gms.ads.internal.client;

public class c {
    /** Lock. */
    public static final Object a = new Object();
    private static final c INSTANCE = new c();

    /** Settings manager, null until set up. */
    public z b;

    private c() {
    }

    /** Instance. */
    public static c a() {
        return INSTANCE;
    }
}
