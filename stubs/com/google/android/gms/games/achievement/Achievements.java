// Stand-in for the Play Games achievements API
// (com.google.android.gms.games.achievement.Achievements). It keeps, per player and for this
// process, the ids it was told to unlock, and the game's achievements it was told of (as a console
// lists them); loading gives each of these back, unlocked or still locked for that player.
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Achievements {
    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";

    private final Map<String, Set<String>> unlockedByPlayer = new HashMap<>();
    private final Set<String> gameAchievements = new LinkedHashSet<>();

    /** The game's achievements, as the Play Console lists them; a test or a run tells them. */
    public synchronized void define(String... ids) {
        gameAchievements.addAll(Arrays.asList(ids));
    }

    public Intent getAchievementsIntent(GoogleApiClient client) {
        return new Intent(ACTION_SHOW_ACHIEVEMENTS);
    }

    /** Unlocks for the signed-in player; ignored when signed out. */
    public synchronized void unlock(GoogleApiClient client, String id) {
        String player = Games.Players.getCurrentPlayerId(client);
        if (player != null) {
            unlockedByPlayer.computeIfAbsent(player, p -> new LinkedHashSet<>()).add(id);
        }
    }

    /** Loads the signed-in player's achievements. */
    public synchronized PendingResult<LoadAchievementsResult> load(GoogleApiClient client) {
        String player = Games.Players.getCurrentPlayerId(client);
        List<Achievement> list = new ArrayList<>();
        if (player != null) {
            Set<String> unlocked = unlockedByPlayer.getOrDefault(player, new LinkedHashSet<>());
            Set<String> ids = new LinkedHashSet<>(gameAchievements);
            ids.addAll(unlocked);
            for (String id : ids) {
                list.add(new Achievement(id, Achievement.TYPE_STANDARD,
                        unlocked.contains(id) ? Achievement.STATE_UNLOCKED : Achievement.STATE_REVEALED, 0));
            }
        }
        int code = player != null ? GamesStatusCodes.STATUS_OK : GamesStatusCodes.STATUS_NOT_SIGNED_IN;
        return new PendingResult<>(new LoadAchievementsResult(code, new AchievementBuffer(list)));
    }

    /** Forgets every unlock, so that a test starts from a player with none. */
    public synchronized void reset() {
        unlockedByPlayer.clear();
    }

    /** The ids unlocked for a player, for a test or a run to read. */
    public synchronized Set<String> getUnlocked(String playerId) {
        return new LinkedHashSet<>(unlockedByPlayer.getOrDefault(playerId, new LinkedHashSet<>()));
    }

    public static class LoadAchievementsResult {
        private final Status status;
        private final AchievementBuffer buffer;

        LoadAchievementsResult(int code, AchievementBuffer buffer) {
            this.status = new Status(code);
            this.buffer = buffer;
        }

        public Status getStatus() {
            return status;
        }

        public void release() {
            buffer.release();
        }

        public AchievementBuffer getAchievements() {
            return buffer;
        }
    }
}
