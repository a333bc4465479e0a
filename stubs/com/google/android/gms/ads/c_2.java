// Stand-in for an ad request and its builder.
package com.google.android.gms.ads;

public class c_2 {
    private c_2() {
    }

    /** Builder. */
    public static class a_2 {
        /** Build. */
        public c_2 a() {
            return new c_2();
        }
    }
}
