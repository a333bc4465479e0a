// Stand-in for the Play Games invitations API. The inbox is a plain Intent; a listener registered
// for a player hears, while that player is signed in, of each invitation a peer sends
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
    private final Map<String, e> listeners = new HashMap<>();

    public Intent getInvitationInboxIntent(GoogleApiClient client) {
        return new Intent(ACTION_SHOW_INBOX);
    }

    /** The player's invitation listener; it takes the place of one registered before. */
    public synchronized void registerInvitationListener(GoogleApiClient client, e listener) {
        clients.put(client.getPlayerId(), client);
        listeners.put(client.getPlayerId(), listener);
    }

    /** A peer's invitation reaches each registered player who is signed in. */
    public void received(Invitation invitation) {
        for (e listener : signedIn()) {
            listener.a(invitation);
        }
    }

    public void withdrawn(String invitationId) {
        for (e listener : signedIn()) {
            listener.a(invitationId);
        }
    }

    private synchronized List<e> signedIn() {
        List<e> found = new ArrayList<>();
        for (Map.Entry<String, e> entry : listeners.entrySet()) {
            if (clients.get(entry.getKey()).isConnected()) {
                found.add(entry.getValue());
            }
        }
        return found;
    }
}
