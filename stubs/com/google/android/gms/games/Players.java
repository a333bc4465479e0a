// Stand-in for the Play Games players API (com.google.android.gms.games.Players).
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public class Players {
    /** The signed-in player's id, null when signed out. */
    public String getCurrentPlayerId(GoogleApiClient client) {
        return client.isConnected() ? client.getPlayerId() : null;
    }
}
