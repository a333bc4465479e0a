/*
 * Opens the Play Games leaderboard identified by the solo_timed string resource for a signed-in
 * player. For a player who is not signed in, the stored autoSignIn flag (true when absent) picks
 * between calling signInIfEnabled and showing a not-signed-in message followed by a call to
 * restart on the navigator.
 */
package com.selrara.ywam.android.ui.gamesservices;

import android.content.Context;
import android.view.View;

import com.selrara.ywam.android.AndroidLauncher;
import com.selrara.ywam.android.R;
import com.selrara.ywam.android.screen.ScreenNavigator;
import com.google.android.gms.games.Games;

public final class ShowTimedLeaderboardClickListener implements View.OnClickListener {

    private final AndroidLauncher androidLauncher;

    public ShowTimedLeaderboardClickListener(final AndroidLauncher androidLauncher) {
        this.androidLauncher = androidLauncher;
    }

    @Override
    public void onClick(final View v) {
        final ScreenNavigator screenNavigator = androidLauncher.screenNavigator;

        // A missing autoSignIn key counts as true, the same default the other Play Games listeners
        // use.
        final boolean autoSignIn = screenNavigator.launcher.getSharedPreferences("your-word-against-mine", Context.MODE_PRIVATE).getBoolean("autoSignIn",
            true);

        if (screenNavigator.launcher.getGameHelper().isSignedIn()) {
            // The solo_timed resource string is passed as the leaderboard ID, and the result
            // returns under request code 2, the code all leaderboard listeners share.
            screenNavigator.launcher.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(screenNavigator.launcher.getGameHelper().getApiClient(),
                screenNavigator.launcher.getString(R.string.solo_timed)), 2);
        } else if (autoSignIn) {
            // The leaderboard is not opened on this click; signInIfEnabled runs instead.
            screenNavigator.launcher.signInIfEnabled();
        } else {
            screenNavigator.launcher.showInfoMessage(screenNavigator.launcher.getString(R.string.not_signed_in_auto_sign_is_disabled_please_sign_in_to_view_leaderboards));
            // The restart call comes after showInfoMessage, so the message is shown before the
            // navigator restarts.
            screenNavigator.restart();
        }
    }
}
