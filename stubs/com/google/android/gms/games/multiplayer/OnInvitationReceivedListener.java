// Stand-in for the Play Games invitation listener
// (com.google.android.gms.games.multiplayer.OnInvitationReceivedListener).
package com.google.android.gms.games.multiplayer;

public interface OnInvitationReceivedListener {
    void onInvitationReceived(Invitation invitation);

    /** The invitation with this id was withdrawn. */
    void onInvitationRemoved(String invitationId);
}
