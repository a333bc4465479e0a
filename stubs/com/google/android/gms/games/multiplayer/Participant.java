// Stand-in for a participant in a Play Games real-time room.
package com.google.android.gms.games.multiplayer;

public class Participant {
    private final String id;
    private final String displayName;
    private final boolean connected;

    public Participant(String id, String displayName, boolean connected) {
        this.id = id;
        this.displayName = displayName;
        this.connected = connected;
    }

    /** Is connected to the room. */
    public boolean e() {
        return connected;
    }

    /** Display name. */
    public String f() {
        return displayName;
    }

    /** Participant id. */
    public String k() {
        return id;
    }
}
