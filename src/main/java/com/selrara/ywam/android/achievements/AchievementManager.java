package com.selrara.ywam.android.achievements;

import com.selrara.ywam.android.AndroidLauncher;
import com.selrara.ywam.android.R;
import com.selrara.ywam.config.ScreenMode;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.example.games.basegameutils.GameHelper;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Manages the achievements that appear in the Google Play Games listing.
 */
public final class AchievementManager {

	/**
	 * The {@link AndroidLauncher} using this manager.
	 */
	public final AndroidLauncher launcher;

	/**
	 * A mapping each achievement and the game's internal string identifier of it. This is filled
	 * after the data is retrieved from Google Play Games.
	 */
	final ConcurrentHashMap<String, Achievement> achievementsById;

	/**
	 * The tracked achievements' identifiers. When the data is retrieved, only achievements which
	 * have these IDs will be taken from the list.
	 */
	final HashSet<String> trackedIds;

	/**
	 * The IDs of the achievements that are known to be unlocked.
	 */
	public HashSet<String> pendingUnlocks;

	/**
	 * The game helper used to reach Google Play Games.
	 */
	final GameHelper gameHelper;

	/**
	 * The buffer returned from Google Play's servers before being converted into a usable HashMap.
	 */
	AchievementBuffer achievementBuffer;

	/**
	 * Initialises the achievement manager with the given {@link AndroidLauncher}.
	 * @param launcher The current {@link AndroidLauncher}.
	 */
	public AchievementManager (final AndroidLauncher launcher) {
		// Starts with the unlocks the settings hold (saved ones included); the five IDs below are
		// the only ones kept when achievements are loaded from Google Play Games.
		achievementsById = new ConcurrentHashMap<String, Achievement>();
		this.launcher = launcher;

		gameHelper = launcher.getGameHelper();

		trackedIds = new HashSet<String>();
		pendingUnlocks = launcher.settings.unlockedAchievements;

		// IDs are read from string resources, so they must match the IDs that the loaded
		// achievements report.
		final String firstWords = launcher.getString(R.string.first_words);
		final String smartThinking = launcher.getString(R.string.smart_thinking);
		final String logophile = launcher.getString(R.string.logophile);
		final String deftFingers = launcher.getString(R.string.deft_fingers_10);
		final String perfect = launcher.getString(R.string.perfect_10);

		trackedIds.add(firstWords);
		trackedIds.add(smartThinking);
		trackedIds.add(logophile);
		trackedIds.add(deftFingers);
		trackedIds.add(perfect);
	}

	/**
	 * Unlocks the "First Words!" achievement on Google Play Games.
	 * @param screenId The screen identifier that the game is currently on.
	 * @param gameHelper The game helper that will be used to change the achievement's active status.
	 */
	public final void unlockFirstWords (final int screenId, final GameHelper gameHelper) {
		final String firstAndroid = launcher.getString(R.string.first_words);
		// The guard reads pendingUnlocks, the settings set that recordUnlock adds to, so an ID is
		// recorded once.
		if (!pendingUnlocks.contains(firstAndroid)) {
			recordUnlock(firstAndroid);
			// The unlock is saved locally on every screen; the remote call is made only in game
			// and when the passed helper is signed in.
			if (screenId == ScreenMode.IN_GAME) {
				if (gameHelper.isSignedIn()) {
					Games.Achievements.unlock(gameHelper.getApiClient(), firstAndroid);
				}
			}
		}
	}

	/**
	 * Unlocks the "Deft Fingers!" achievement on Google Play Games.
	 * @param screenId The screen identifier that the game is currently on.
	 * @param gameHelper The game helper that will be used to change the achievement's active status.
	 */
	public final void unlockDeftFingers (final int screenId, final GameHelper gameHelper) {
		final String achievement = launcher.getString(R.string.deft_fingers_10);
		if (!pendingUnlocks.contains(achievement)) {
			recordUnlock(achievement);
			if (screenId == ScreenMode.IN_GAME) {
				if (gameHelper.isSignedIn()) {
					Games.Achievements.unlock(gameHelper.getApiClient(), achievement);
				}
			}
		}
	}

	/**
	 * Saves that an achievement has been unlocked.
	 * @param achievementName The achievement's ID.
	 */
	public final void recordUnlock (final String achievementName) {
		// The whole set is saved after each addition, so every unlock costs one write.
		final com.selrara.ywam.android.settings.SettingsStore settings = launcher.settings;
		settings.unlockedAchievements.add(achievementName);
		settings.addAchievements(settings.unlockedAchievements);
	}
}
