// Stand-in for the Play Services API client (com.google.android.gms.common.api.GoogleApiClient):
// one player's account, connected (signed in) or not.
package com.google.android.gms.common.api;

public class GoogleApiClient {
    private final String playerId;
    private volatile boolean connected;

    public GoogleApiClient(String playerId) {
        this.playerId = playerId;
    }

    /** Signs the player in. */
    public void connect() {
        connected = true;
    }

    /** Signs the player out. */
    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public String getPlayerId() {
        return playerId;
    }
}
