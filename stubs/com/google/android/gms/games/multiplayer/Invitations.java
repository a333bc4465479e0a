// Stand-in for the Play Games invitations API
// (com.google.android.gms.games.multiplayer.Invitations). The inbox is a plain Intent; a listener
// registered for a player hears, while that player is signed in, of each invitation a peer sends
// (RealTimeMultiplayer.invite) and of each one withdrawn.
package com.google.android.gms.games.multiplayer;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Invitations {
    public static final String ACTION_SHOW_INBOX = "com.google.android.gms.games.SHOW_INVITATIONS";
    /** Result extra of the inbox: the id of the invitation the player accepted. */
    public static final String EXTRA_INVITATION = "invitation";

    private final Map<String, GoogleApiClient> clients = new HashMap<>();
    private final Map<String, OnInvitationReceivedListener> listeners = new HashMap<>();

    public Intent getInvitationInboxIntent(GoogleApiClient client) {
        return new Intent(ACTION_SHOW_INBOX);
    }

    /** The player's invitation listener; it takes the place of one registered before. */
    public synchronized void registerInvitationListener(GoogleApiClient client, OnInvitationReceivedListener listener) {
        clients.put(client.getPlayerId(), client);
        listeners.put(client.getPlayerId(), listener);
    }

    /** A peer's invitation reaches each registered player who is signed in. */
    public void received(Invitation invitation) {
        for (OnInvitationReceivedListener listener : signedIn()) {
            listener.onInvitationReceived(invitation);
        }
    }

    public void withdrawn(String invitationId) {
        for (OnInvitationReceivedListener listener : signedIn()) {
            listener.onInvitationRemoved(invitationId);
        }
    }

    private synchronized List<OnInvitationReceivedListener> signedIn() {
        List<OnInvitationReceivedListener> found = new ArrayList<>();
        for (Map.Entry<String, OnInvitationReceivedListener> entry : listeners.entrySet()) {
            if (clients.get(entry.getKey()).isConnected()) {
                found.add(entry.getValue());
            }
        }
        return found;
    }
}
