// Stand-in for an invitation to a Play Games real-time room
// (com.google.android.gms.games.multiplayer.Invitation).
package com.google.android.gms.games.multiplayer;

public class Invitation {
    private final String id;
    private final Participant inviter;

    public Invitation(String id, Participant inviter) {
        this.id = id;
        this.inviter = inviter;
    }

    public String getInvitationId() {
        return id;
    }

    public Participant getInviter() {
        return inviter;
    }
}
