// Stand-in for an invitation to a Play Games real-time room.
package com.google.android.gms.games.multiplayer;

public class Invitation {
    private final String id;
    private final Participant inviter;

    public Invitation(String id, Participant inviter) {
        this.id = id;
        this.inviter = inviter;
    }

    /** Invitation id. */
    public String c() {
        return id;
    }

    /** Inviter. */
    public Participant d() {
        return inviter;
    }
}
