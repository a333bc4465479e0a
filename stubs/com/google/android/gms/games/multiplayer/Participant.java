// Stand-in for a participant in a Play Games real-time room
// (com.google.android.gms.games.multiplayer.Participant).
package com.google.android.gms.games.multiplayer;

/**
 * A concrete class whose values are fixed at construction, whereas Play Games declares Participant
 * as an interface.
 */
public class Participant {
    private final String id;
    private final String displayName;
    private final boolean connected;

    public Participant(String id, String displayName, boolean connected) {
        this.id = id;
        this.displayName = displayName;
        this.connected = connected;
    }

    public boolean isConnectedToRoom() {
        return connected;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getParticipantId() {
        return id;
    }
}
