// Stand-in for a Play Games real-time room configuration and its builder.
package com.google.android.gms.games.multiplayer.realtime;

public final class d {
    final h updateListener;
    final g statusListener;
    final com.google.android.gms.games.multiplayer.realtime.a messageListener;
    final String invitationId;

    private d(a builder) {
        updateListener = builder.updateListener;
        statusListener = builder.b;
        messageListener = builder.c;
        invitationId = builder.d;
    }

    /** Builder. */
    public static a a(h listener) {
        return new a(listener);
    }

    public static final class a {
        final h updateListener;
        /** Room status listener. */
        public g b;
        /** Message listener. */
        public com.google.android.gms.games.multiplayer.realtime.a c;
        /** Invitation id to accept. */
        public String d;

        a(h listener) {
            updateListener = listener;
        }

        /** Build. */
        public com.google.android.gms.games.multiplayer.realtime.d a() {
            return new com.google.android.gms.games.multiplayer.realtime.d(this);
        }
    }
}
