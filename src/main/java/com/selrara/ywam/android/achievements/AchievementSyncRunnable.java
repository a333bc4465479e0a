/*
 * Syncs achievements with Google Play Games on the thread that runs it. It loads all achievements
 * and keeps the tracked ones in the manager's map. It then re-sends each locally recorded unlock
 * that was loaded, notifies the launcher and saves the merged unlock set. It reads and writes the
 * manager's package fields, so the manager must be constructed first, which fills trackedIds and
 * points pendingUnlocks at the settings set. Nothing is sent or saved if the helper has no API
 * client or the load does not return STATUS_OK.
 */
package com.selrara.ywam.android.achievements;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.Achievements;
import com.google.example.games.basegameutils.GameHelper;

import java.util.HashSet;
import java.util.concurrent.TimeUnit;

/**
 * Loads the tracked achievements from Google Play Games, sends the unlocks that were recorded
 * locally and saves the merged set of unlocked achievements.
 */
public final class AchievementSyncRunnable implements Runnable {
	final AchievementManager manager;
	final GameHelper gameHelper;

	public AchievementSyncRunnable(final AchievementManager manager, final GameHelper gameHelper) {
		this.manager = manager;
		this.gameHelper = gameHelper;
	}

	@Override
	public final void run () {
		// Returns early, with nothing loaded, sent or saved, when the helper has no client yet.
		final GoogleApiClient apiClient = gameHelper.getApiClient();
		if (apiClient == null) {
			return;
		}

		// Blocks the calling thread until the load result arrives.
		final Achievements.LoadAchievementsResult result =
				Games.Achievements.load(apiClient).await(TimeUnit.SECONDS);
		// On a failed load only the result is released; onAchievementsSynced is not called and the
		// saved unlocks stay as they were.
		if (result.getStatus().getStatusCode() != GamesStatusCodes.STATUS_OK) {
			result.release();
		}
		else {
			manager.achievementBuffer = result.getAchievements();
			final int size = manager.achievementBuffer.getCount();
			for (int i = 0; i < size; i++) {
				final Achievement achievement = manager.achievementBuffer.get(i);

				final String id = achievement.getAchievementId();
				// Achievements whose ID is not in trackedIds are skipped, so only tracked ones
				// reach achievementsById.
				if (manager.trackedIds.contains(id)) {
					achievement.getState();

					final boolean incremental = achievement.getType() == Achievement.TYPE_INCREMENTAL;
					if (incremental) {
						achievement.getCurrentSteps();
					}

					manager.achievementsById.put(id, achievement);
				}
			}

			HashSet<String> pendingUnlocks = manager.pendingUnlocks;
			if (pendingUnlocks != null) {
				// Only IDs that came back in the load are re-sent, so an ID recorded locally but
				// absent from the server list is skipped. The unlock uses the manager's own helper
				// client, not the one checked above.
				for (final String achievementId : pendingUnlocks) {
					final Achievement achievement = manager.achievementsById.get(achievementId);
					if (achievement != null) {
						Games.Achievements.unlock(manager.gameHelper.getApiClient(), achievementId);
					}
				}
			}

			// The launcher is notified after the unlocks are sent but before the merge below
			// changes pendingUnlocks.
			manager.launcher.onAchievementsSynced();

			pendingUnlocks = manager.pendingUnlocks;
			if (pendingUnlocks != null) {
				// Loaded achievements already unlocked are merged into pendingUnlocks before saving.
				for (final Achievement achievement : manager.achievementsById.values()) {
					final String id = achievement.getAchievementId();
					final boolean unlocked = achievement.getState() == Achievement.STATE_UNLOCKED;
					if (!pendingUnlocks.contains(id) && unlocked) {
						pendingUnlocks.add(id);
					}
				}
			}
			// pendingUnlocks is the settings' unlockedAchievements set, so the merge above already
			// changed it and this call persists it. Example: with {A} pending and B loaded as
			// unlocked, A is re-sent above, B is added, and {A, B} is saved.
			manager.launcher.settings.addAchievements(pendingUnlocks);

			// The map is cleared before the buffer is released, so no Achievement taken from the
			// buffer stays reachable through the manager after release.
			manager.achievementsById.clear();
			manager.achievementBuffer.release();
			result.release();
		}
	}
}
