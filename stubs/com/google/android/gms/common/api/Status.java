// Stand-in for a Play Services call status.
package com.google.android.gms.common.api;

public class Status {
    /** Status code, 0 = OK. */
    public final int g;

    public Status(int code) {
        g = code;
    }
}
