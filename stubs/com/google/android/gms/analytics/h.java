// Stand-in for the second name of the Google Analytics hit builders; same builders as HitBuilders.
package com.google.android.gms.analytics;

public class h {
    /** Event builder. */
    public static class a_2 extends HitBuilders.a {
    }

    /** Screen view builder. */
    public static class d extends HitBuilders.d {
    }
}
