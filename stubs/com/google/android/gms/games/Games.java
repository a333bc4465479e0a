// Stand-in for the Play Games entry point: the API objects the game calls.
package com.google.android.gms.games;

import com.google.android.gms.games.achievement.c;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;

public final class Games {
    /** Real-time multiplayer. */
    public static final RealTimeMultiplayer m = new RealTimeMultiplayer();
    /** Players. */
    public static final Players o = new Players();
    public static final c Achievements = new c();
    public static final Leaderboards Leaderboards = new Leaderboards();

    private Games() {
    }
}
