// Stand-in for the Play Games entry point: the API objects the game calls.
package com.google.android.gms.games;

import com.google.android.gms.games.achievement.c;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.multiplayer.Invitations;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;

public final class Games {
    /** Real-time multiplayer. */
    public static final RealTimeMultiplayer m = new RealTimeMultiplayer();
    /** Players. */
    public static final Players o = new Players();
    public static final c Achievements = new c();
    public static final Leaderboards Leaderboards = new Leaderboards();
    public static final Invitations Invitations = new Invitations();
    /** Result extra of the select-opponents screen: the ids of the players picked. */
    public static final String EXTRA_PLAYER_IDS = "players";

    private Games() {
    }
}
