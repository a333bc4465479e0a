// Stand-in for the ads SDK's factory registry.
package com.google.android.gms.ads.internal.client;

public final class o {
    private static final d FACTORY = new d();

    private o() {
    }

    /** Client factory. */
    public static d c() {
        return FACTORY;
    }

    /** Registers the SDK's other factories; the stand-in has none. */
    public static void a() {
    }
}
