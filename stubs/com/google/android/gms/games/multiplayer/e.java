// Stand-in for the Play Games invitation listener.
package com.google.android.gms.games.multiplayer;

public interface e {
    /** An invitation came in. */
    void a(Invitation invitation);

    /** The invitation with this id was withdrawn. */
    void a(String invitationId);
}
