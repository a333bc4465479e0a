// Stand-in for a Play Services call status (com.google.android.gms.common.api.Status).
package com.google.android.gms.common.api;

public class Status {
    private final int statusCode;

    public Status(int code) {
        statusCode = code;
    }

    /** 0 = OK. */
    public int getStatusCode() {
        return statusCode;
    }
}
