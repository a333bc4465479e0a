/*
 * Builds a vertical column under a LinearLayout attached to launcher.rootLayout. The column holds
 * a container for the shared settings banner ad and four centered button rows: solo infinity, solo
 * timed, versus AI and multiplayer. Each button's click goes to a start listener built with the
 * launcher; the infinity and multiplayer listeners also receive their own button. show() loads
 * bannerSettings on first display unless ads were removed, then reveals the rows, and hideScreen()
 * hides them. The analytics screen name is set on the tracker in the constructor, and show()
 * itself sends no hit.
 */
package com.selrara.ywam.android.screens;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selrara.ywam.android.AndroidLauncher;
import com.selrara.ywam.android.R;
import com.selrara.ywam.android.ads.AdManager;
import com.selrara.ywam.android.buttons.CustomButton;
import com.selrara.ywam.android.listeners.start.AiStartListener;
import com.selrara.ywam.android.listeners.start.MultiplayerListener;
import com.selrara.ywam.android.listeners.start.InfinityStartListener;
import com.selrara.ywam.android.listeners.start.TimedStartListener;
import com.selrara.ywam.android.screen.ScreenCommon;
import com.selrara.ywam.android.screen.ScreenId;
import com.selrara.ywam.android.screen.ScreenMetrics;
import com.selrara.ywam.android.screen.TextSizeKey;
import com.selrara.ywam.display.ScreenDensity;
import com.google.android.gms.analytics.Tracker;

/**
 * option screen for enabling client to select solo or multiplayer game.
 */
public final class AvailableGamesScreen extends ScreenCommon {
	/**
	 * Like the About screen, this screen builds its tree once, attaches it hidden and toggles
	 * visibility in show() and hideScreen().
	 */
	private final AndroidLauncher launcher;

	/**
	 * Turns the scaleHeight and scaleWidth factors below into pixel margins and button widths.
	 */
	private final ScreenMetrics uiScale;
	/**
	 * Used with lookupTextSize to pick the sp text size of the buttons.
	 */
	private final ScreenDensity textSizes;

	/**
	 * Only used in the constructor, where the screen name is set on it once.
	 */
	private final Tracker tracker;

	private RelativeLayout.LayoutParams topLayoutParams;
	private LinearLayout topLayout2;

	/**
	 * Holds the shared settings banner ad, not game options.
	 */
	private RelativeLayout gamesContainer;
	private RelativeLayout.LayoutParams gamesContainerParams;

	private CustomButton soloInfinityButton;
	private LinearLayout soloInfinityRow;
	private LinearLayout.LayoutParams soloInfinityRowParams;

	private CustomButton soloTimedButton;
	private LinearLayout soloTimedRow;
	private LinearLayout.LayoutParams soloTimedRowParams;

	private CustomButton versusAiButton;
	private LinearLayout versusAiRow;
	private LinearLayout.LayoutParams versusAiRowParams;

	private CustomButton multiPlayerButton;
	private LinearLayout multiPlayerRow;
	private LinearLayout.LayoutParams multiPlayerRowParams;

	public AvailableGamesScreen(AndroidLauncher launcher) {
		super(launcher);

		this.launcher = launcher;

		// ui scale
		uiScale = launcher.display;

		textSizes = launcher.display.density;

		tracker = launcher.getAppTracker();

		// The screen name is set on the tracker once, at construction. Any hit sent later through
		// this tracker carries it until other code sets "&cd" again, as the About screen does in
		// its show().
		tracker.set("&cd", ScreenId.availableGames.toString());
		// screenName is inherited and records which screen this is.
		screenName = ScreenId.availableGames;

 		/*
		 * BEGIN LAYOUT ELEMENT CONSTRUCTION
		 */

		/*
		 * Top layout
		 */

		topLayoutParams = new RelativeLayout.LayoutParams(
				WRAP_CONTENT, WRAP_CONTENT);
		// This rule only takes effect if rootLayout is a RelativeLayout; it centers the column
		// horizontally.
		topLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

		// topLayout2 is the root of this screen's tree. show() and hideScreen() toggle it, not the
		// inherited topLayout.
		topLayout2 = new LinearLayout(launcher);
		topLayout2.setId(R.id.available_games_screen_top_layout_id);
		topLayout2.setTag("available_games_screen_top_layout_id");
		topLayout2.setOrientation(LinearLayout.VERTICAL);
		topLayout2.setLayoutParams(topLayoutParams);

		/**
		 * BANNER CONTAINER
		 */

		gamesContainer = new RelativeLayout(launcher);
		gamesContainerParams = new RelativeLayout.LayoutParams(
				WRAP_CONTENT, WRAP_CONTENT);
		gamesContainerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		gamesContainerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		gamesContainer.setLayoutParams(gamesContainerParams);

		// A View can have only one parent, so bannerSettings cannot sit in another container at
		// the same time; addView would throw IllegalStateException.
		gamesContainer.addView(launcher.adManager.bannerSettings);
		// The container starts hidden and is revealed only by show(), and only while ads are still
		// on.
		gamesContainer.setVisibility(LinearLayout.INVISIBLE);

		/*
		 * Solo infinity
		 */

		soloInfinityButton = new CustomButton(launcher);
		soloInfinityButton.setTypeface(primaryTypeface);
		soloInfinityButton.setText(launcher.getResources().getString(
				R.string.available_games_screen_solo_player_infinity_game_text));
		soloInfinityButton.setEnabledColour(Color.WHITE);
		soloInfinityButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, launcher.display
				.lookupTextSize(textSizes, TextSizeKey.default_button_text_size));
		soloInfinityButton
				.setId(R.id.available_games_solo_infinity_button_id);
		// All four buttons share scaleWidth(0.6f), slightly wider than the About screen's 0.55f
		// buttons.
		soloInfinityButton.setWidth(uiScale.scaleWidth(0.6f));
		soloInfinityButton.setGravity(Gravity.CENTER);
		// InfinityStartListener gets the button as well as the launcher, as does
		// MultiplayerListener; the timed and AI listeners get only the launcher.
		soloInfinityButton.setOnClickListener(new InfinityStartListener(
				launcher, soloInfinityButton));

		soloInfinityRow = new LinearLayout(launcher);
		soloInfinityRow.setOrientation(LinearLayout.HORIZONTAL);
		soloInfinityRowParams = new LinearLayout.LayoutParams(
				MATCH_PARENT, MATCH_PARENT);
		// The first button row gets a 0.08f top gap, leaving space under the banner; the three
		// later rows use 0.04f.
		soloInfinityRowParams.setMargins(0,
				uiScale.scaleHeight(0.08f), 0, 0);
		soloInfinityRow.setGravity(Gravity.CENTER);
		soloInfinityRow.setLayoutParams(soloInfinityRowParams);

		soloInfinityRow.addView(soloInfinityButton);
		soloInfinityRow.setVisibility(LinearLayout.INVISIBLE);

		/*
		 * Solo timed
		 */

		soloTimedButton = new CustomButton(launcher);
		soloTimedButton.setTypeface(primaryTypeface);
		soloTimedButton.setText(launcher.getResources().getString(
				R.string.available_games_screen_solo_player_timed_game_text));
		soloTimedButton.setEnabledColour(Color.WHITE);
		soloTimedButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, launcher.display
				.lookupTextSize(textSizes, TextSizeKey.default_button_text_size));
		soloTimedButton.setId(R.id.available_games_solo_timed_button_id);
		soloTimedButton.setWidth(uiScale.scaleWidth(0.6f));
		soloTimedButton.setOnClickListener(new TimedStartListener(launcher));
		soloTimedButton.setGravity(Gravity.CENTER);

		soloTimedRow = new LinearLayout(launcher);
		soloTimedRow.setOrientation(LinearLayout.HORIZONTAL);
		soloTimedRowParams = new LinearLayout.LayoutParams(
				MATCH_PARENT, MATCH_PARENT);
		soloTimedRowParams.setMargins(0, uiScale
				.scaleHeight(0.04f), 0, 0);
		soloTimedRow.setGravity(Gravity.CENTER);
		soloTimedRow.setLayoutParams(soloTimedRowParams);

		soloTimedRow.addView(soloTimedButton);
		soloTimedRow.setVisibility(LinearLayout.INVISIBLE);

		/*
		 * Solo versus AI Button
		 */

		versusAiButton = new CustomButton(launcher);
		versusAiButton.setTypeface(primaryTypeface);
		versusAiButton
				.setText(launcher
						.getResources()
						.getString(
								R.string.available_games_solo_single_player_ai_button_text));
		versusAiButton.setEnabledColour(Color.WHITE);
		versusAiButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, launcher.display
				.lookupTextSize(textSizes, TextSizeKey.default_button_text_size));
		versusAiButton
				.setId(R.id.available_games_screen_player_versus_ai_button_id);
		versusAiButton.setWidth(uiScale.scaleWidth(0.6f));
		versusAiButton.setEnabled(true);
		versusAiButton.setOnClickListener(new AiStartListener(launcher));
		versusAiButton.setGravity(Gravity.CENTER);

		versusAiRow = new LinearLayout(launcher);
		versusAiRow.setOrientation(LinearLayout.HORIZONTAL);
		versusAiRowParams = new LinearLayout.LayoutParams(
				MATCH_PARENT, MATCH_PARENT);
		versusAiRowParams.setMargins(0, uiScale
				.scaleHeight(0.04f), 0, 0);
		versusAiRow.setGravity(Gravity.CENTER);
		versusAiRow.setLayoutParams(versusAiRowParams);

		versusAiRow.addView(versusAiButton);
		versusAiRow.setVisibility(LinearLayout.INVISIBLE);

		/*
		 * BEGIN MULTI-PLAYER OPTIONS
		 */

		multiPlayerButton = new CustomButton(launcher);
		multiPlayerButton.setTypeface(primaryTypeface);
		multiPlayerButton.setEnabledColour(Color.WHITE);
		multiPlayerButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, launcher.display
				.lookupTextSize(textSizes, TextSizeKey.default_button_text_size));
		multiPlayerButton
				.setId(R.id.available_games_screen_multi_player_button_id);
		multiPlayerButton.setWidth(uiScale.scaleWidth(0.6f));
		multiPlayerButton
				.setText(launcher
						.getResources()
						.getString(
								R.string.available_games_screen_multi_player_button_text));
		multiPlayerButton.setEnabled(true);
		multiPlayerButton.setOnClickListener(new MultiplayerListener(launcher,
				multiPlayerButton));
		multiPlayerButton.setGravity(Gravity.CENTER);

		multiPlayerRow = new LinearLayout(launcher);
		multiPlayerRow.setOrientation(LinearLayout.HORIZONTAL);
		multiPlayerRowParams = new LinearLayout.LayoutParams(
				MATCH_PARENT, MATCH_PARENT);
		multiPlayerRowParams.setMargins(0, uiScale
				.scaleHeight(0.04f), 0, 0);
		multiPlayerRow.setGravity(Gravity.CENTER);
		multiPlayerRow.setLayoutParams(multiPlayerRowParams);

		multiPlayerRow.addView(multiPlayerButton);
		multiPlayerRow.setVisibility(LinearLayout.INVISIBLE);

		/*
		 * BEGIN SCENE ASSEMBLY
		 */

		topLayout2.addView(gamesContainer);
		topLayout2.addView(soloInfinityRow);
		topLayout2.addView(soloTimedRow);
		topLayout2.addView(versusAiRow);
		topLayout2.addView(multiPlayerRow);

		// The tree is attached once here; show() and hideScreen() later change only visibility,
		// never the tree.
		launcher.rootLayout.addView(topLayout2);

	}

	/* --------------- ACTIONS ------------------- */

	@Override
	public final void show() {
		super.show();

		topLayout2.setVisibility(LinearLayout.VISIBLE);

		/*
		 * MOVE ON TO MAIN PRESENTATION
		 */
		if (!launcher.purchases.adsRemoved) {
			// adsRemoved is read on each show, so a purchase made since the last display takes
			// effect here.
			gamesContainer.setVisibility(LinearLayout.VISIBLE);
			AdManager adManager = launcher.adManager;
			// the banner request is built and loaded only once
			if (adManager.settingsRequest == null) {
				// settingsRequest is a field of the shared AdManager, so this null check is
				// against state held there, not in this screen.
				adManager.settingsRequest = AdManager.buildAdRequest();
				adManager.bannerSettings.loadAd(adManager.settingsRequest);
			}
			// pauseBanners runs on every show, including after the first-time request above.
			adManager.pauseBanners();
			// resume comes after pauseBanners, so the settings banner ends up running whatever
			// pauseBanners stopped.
			adManager.bannerSettings.resume();
		}

		// Each row must be made visible on its own, because a child left INVISIBLE stays hidden
		// even when its parent is VISIBLE.
		soloInfinityRow.setVisibility(LinearLayout.VISIBLE);
		soloTimedRow.setVisibility(LinearLayout.VISIBLE);
		versusAiRow.setVisibility(LinearLayout.VISIBLE);
		multiPlayerRow.setVisibility(LinearLayout.VISIBLE);
	}

	@Override
	public final void hideScreen() {
		// The root is hidden first, then the rows go back to INVISIBLE as at construction, so the
		// next show() starts from the same state.
		topLayout2.setVisibility(LinearLayout.INVISIBLE);
		if (!launcher.purchases.adsRemoved) {
			gamesContainer.setVisibility(LinearLayout.INVISIBLE);
		}
		soloInfinityRow.setVisibility(LinearLayout.INVISIBLE);
		soloTimedRow.setVisibility(LinearLayout.INVISIBLE);
		versusAiRow.setVisibility(LinearLayout.INVISIBLE);
		multiPlayerRow.setVisibility(LinearLayout.INVISIBLE);
	}

}
