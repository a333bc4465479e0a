// Stand-in for the Play Games achievements API. It keeps, per player and for this process, the
// ids it was told to unlock; loading gives them back as unlocked achievements.
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class c {
    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";

    private final Map<String, Set<String>> unlockedByPlayer = new HashMap<>();

    public Intent getAchievementsIntent(GoogleApiClient client) {
        return new Intent(ACTION_SHOW_ACHIEVEMENTS);
    }

    /** Unlock, for the signed-in player; ignored when signed out. */
    public synchronized void a(com.google.android.gms.common.api.b client, String id) {
        String player = Games.o.a((GoogleApiClient) client);
        if (player != null) {
            unlockedByPlayer.computeIfAbsent(player, p -> new LinkedHashSet<>()).add(id);
        }
    }

    /** Load the signed-in player's achievements. */
    public synchronized PendingResult<a_2> b(com.google.android.gms.common.api.b client) {
        String player = Games.o.a((GoogleApiClient) client);
        List<Achievement> list = new ArrayList<>();
        if (player != null) {
            for (String id : unlockedByPlayer.getOrDefault(player, new LinkedHashSet<>())) {
                list.add(new Achievement(id, Achievement.TYPE_STANDARD, Achievement.STATE_UNLOCKED, 0));
            }
        }
        int code = player != null ? GamesStatusCodes.STATUS_OK : GamesStatusCodes.STATUS_NOT_SIGNED_IN;
        return new PendingResult<>(new a_2(code, new com.google.android.gms.games.achievement.a_2(list)));
    }

    /** The ids unlocked for a player, for a test or a run to read. */
    public synchronized Set<String> getUnlocked(String playerId) {
        return new LinkedHashSet<>(unlockedByPlayer.getOrDefault(playerId, new LinkedHashSet<>()));
    }

    /** Load-achievements result. */
    public static class a_2 {
        private final Status status;
        private final com.google.android.gms.games.achievement.a_2 buffer;

        a_2(int code, com.google.android.gms.games.achievement.a_2 buffer) {
            this.status = new Status(code);
            this.buffer = buffer;
        }

        public Status a() {
            return status;
        }

        /** Release. */
        public void b() {
            buffer.b();
        }

        public com.google.android.gms.games.achievement.a_2 c() {
            return buffer;
        }
    }
}
