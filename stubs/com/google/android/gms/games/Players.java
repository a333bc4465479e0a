// Stand-in for the Play Games players API.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public class Players {
    /** Current player id: the signed-in player's id, null when signed out. */
    public String a(GoogleApiClient client) {
        return client.isConnected() ? client.getPlayerId() : null;
    }
}
