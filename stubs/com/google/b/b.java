// Stand-in for the game helper that the game reaches through launcher.getGameHelper(): it holds
// the Play Games client; signed in means the client is connected.
package com.google.b;

import com.google.android.gms.common.api.GoogleApiClient;

public class b {
    /** The client, under both names the game uses. */
    public GoogleApiClient k;
    public GoogleApiClient apiClient;
    /** Set up: true once the helper holds a client. */
    public boolean b;

    public b(GoogleApiClient client) {
        k = client;
        apiClient = client;
        b = client != null;
    }

    /** Signed in. */
    public boolean a() {
        return k != null && k.isConnected();
    }

    public boolean isSignedIn() {
        return a();
    }

    /** Signs the player in. */
    public void signIn() {
        k.connect();
    }

    /** Signs the player out. */
    public void signOut() {
        k.disconnect();
    }
}
