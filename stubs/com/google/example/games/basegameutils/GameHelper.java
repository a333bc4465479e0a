// Stand-in for the Play Games sample's game helper
// (com.google.example.games.basegameutils.GameHelper) that the game reaches through
// launcher.getGameHelper(): it holds the Play Games client; signed in means the client is
// connected.
package com.google.example.games.basegameutils;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
    private final GoogleApiClient mGoogleApiClient;
    /** Set up: true once the helper holds a client. */
    public boolean mSetupDone;

    public GameHelper(GoogleApiClient client) {
        mGoogleApiClient = client;
        mSetupDone = client != null;
    }

    public GoogleApiClient getApiClient() {
        return mGoogleApiClient;
    }

    public boolean isSignedIn() {
        return mGoogleApiClient != null && mGoogleApiClient.isConnected();
    }

    /** Signs the player in. */
    public void beginUserInitiatedSignIn() {
        mGoogleApiClient.connect();
    }

    /** Signs the player out. */
    public void signOut() {
        mGoogleApiClient.disconnect();
    }
}
