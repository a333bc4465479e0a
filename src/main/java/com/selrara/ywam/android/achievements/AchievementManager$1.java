package com.selrara.ywam.android.achievements;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.c;
import com.google.android.gms.games.b_2;
import com.google.b.b;

import java.util.HashSet;
import java.util.concurrent.TimeUnit;

/**
 * Loads the tracked achievements from Google Play Games, sends the unlocks that were recorded
 * locally and saves the merged set of unlocked achievements.
 */
public final class AchievementManager$1 implements Runnable {
	final AchievementManager manager;
	final b state;

	public AchievementManager$1(final AchievementManager manager, final b state) {
		this.manager = manager;
		this.state = state;
	}

	@Override
	public final void run () {
		final AchievementManager achievementManager = manager;
		final AchievementManager manager = achievementManager;
		final b state = this.state;

		final GoogleApiClient googleGamesBundle = state.k;
		// With no API client yet, nothing is loaded, sent or saved.
		if (googleGamesBundle == null) {
			return;
		}

		final c.a_2 pendingResult =
				(c.a_2) b_2.g.b(googleGamesBundle).a(TimeUnit.SECONDS);
		// A non-zero status releases the result and leaves pendingUnlocks and the saved settings
		// unchanged.
		if (pendingResult.a().g != 0) {
			pendingResult.b();
		}
		else {
			manager.achievementBuffer = pendingResult.c();
			final int size = manager.achievementBuffer.a();
			for (int i = 0; i < size; i++) {
				final Achievement achievement = manager.achievementBuffer.b(i);

				final String id = achievement.b();
				// Only tracked IDs enter achievementsById, so the later loops never see other
				// achievements.
				if (manager.trackedIds.contains(id)) {
					achievement.m();

					final boolean unlocked = achievement.c() == 1;
					if (unlocked) {
						achievement.n();
					}

					manager.achievementsById.put(id, achievement);
				}
			}

			final AchievementManager manager2 = achievementManager;
			HashSet<String> pendingUnlocks1 = manager.pendingUnlocks;
			if (pendingUnlocks1 != null) {
				// An ID is resent only if it is both pending and among the loaded achievements.
				for (final String achievementId : pendingUnlocks1) {
					final Achievement achievement = manager2.achievementsById.get(achievementId);
					if (achievement != null) {
						b_2.g.a(manager2.client.k, achievementId);
					}
				}
			}

			AchievementManager manager3 = achievementManager;
			achievementManager.launcher.onAchievementsSynced();

			manager3 = achievementManager;
			pendingUnlocks1 = manager.pendingUnlocks;
			if (pendingUnlocks1 != null) {
				// Loaded achievements whose m() is 0 are merged into pendingUnlocks before saving.
				for (final Achievement achievement : manager3.achievementsById.values()) {
					final String id = achievement.b();
					final boolean incomplete = achievement.m() == 0;
					if (!pendingUnlocks1.contains(id) && incomplete) {
						pendingUnlocks1.add(id);
					}
				}
			}
			manager3.launcher.settings.addAchievements(pendingUnlocks1);

			// The map is cleared before the buffer is released, so no entry outlives it, and each
			// run starts empty.
			manager.achievementsById.clear();
			manager.achievementBuffer.b();
			pendingResult.b();
		}
	}
}
