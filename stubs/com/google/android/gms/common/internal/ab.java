// Stand-in for the Play Services argument checks.
package com.google.android.gms.common.internal;

public final class ab {
    private ab() {
    }

    /** Check not null. */
    public static <T> T a(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
