// Stand-in for the Play Games status codes; the error codes are the ones this stand-in gives.
package com.google.android.gms.games;

public final class GamesStatusCodes {
    public static final int STATUS_OK = 0;
    public static final int STATUS_NOT_SIGNED_IN = 4;
    public static final int STATUS_NO_ROOM = 7000;

    private GamesStatusCodes() {
    }

    public static String getStatusString(int code) {
        switch (code) {
            case STATUS_OK:
                return "OK";
            case STATUS_NOT_SIGNED_IN:
                return "Not signed in";
            case STATUS_NO_ROOM:
                return "No such room, or not in it";
            default:
                return "Unknown status " + code;
        }
    }
}
