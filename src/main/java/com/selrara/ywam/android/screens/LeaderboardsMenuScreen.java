/*
 * Builds the leaderboard menu once, in the constructor, as a vertical column added to the
 * launcher's root layout. The column holds an ad banner row on top and five stacked buttons that
 * open the solo, timed, against-AI and multiplayer leaderboards and the achievements list. The
 * banner row and buttons start invisible. show logs a screen view to the analytics tracker, starts
 * the shop banner unless ads were bought off, and reveals everything; hideScreen hides it again.
 * Views are attached only once, so every later change is a visibility toggle rather than a
 * rebuild.
 */
package com.selrara.ywam.android.screens;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selrara.ywam.android.AndroidLauncher;
import com.selrara.ywam.android.R;
import com.selrara.ywam.android.ads.AdManager;
import com.selrara.ywam.android.buttons.CustomButton;
import com.selrara.ywam.android.ui.gamesservices.ShowAchievementsClickListener;
import com.selrara.ywam.android.ui.gamesservices.ShowMultiplayerLeaderboardClickListener;
import com.selrara.ywam.android.ui.gamesservices.ShowSoloAiLeaderboardClickListener;
import com.selrara.ywam.android.ui.gamesservices.ShowSoloLeaderboardClickListener;
import com.selrara.ywam.android.ui.gamesservices.ShowTimedLeaderboardClickListener;
import com.selrara.ywam.android.screen.ScreenCommon;
import com.selrara.ywam.android.screen.ScreenId;
import com.selrara.ywam.android.screen.ScreenMetrics;
import com.selrara.ywam.android.screen.TextSizeKey;
import com.selrara.ywam.display.ScreenDensity;
import com.google.android.gms.analytics.Tracker;

public final class LeaderboardsMenuScreen extends ScreenCommon {
	private final AndroidLauncher launcher;
	/**
	 * Source of the scaleWidth and scaleHeight values used for button widths and top margins.
	 */
	private final ScreenMetrics scaler;
	/**
	 * Passed to lookupTextSize together with a text-size key, so button text size follows the
	 * display's density.
	 */
	private final ScreenDensity config;
	/**
	 * Receives one screen-view hit on each call to show.
	 */
	private final Tracker analytics;
	// COMMON ELEMENTS
	private RelativeLayout.LayoutParams topLayoutParams;
	/**
	 * Outer column holding the banner row above the buttons; it is the only view this screen adds
	 * to the root layout.
	 */
	private LinearLayout topLayout;
	// LEVEL ELEMENTS
	private RelativeLayout buttonsLayout;
	/**
	 * MATCH_PARENT width with centred gravity keeps the fixed-width buttons centred across the
	 * screen.
	 */
	private RelativeLayout.LayoutParams buttonsLayoutParams;
	private CustomButton leaderBoardButton;
	private RelativeLayout.LayoutParams leaderBoardButtonParams;
	private CustomButton timedButton;
	private RelativeLayout.LayoutParams timedButtonParams;
	private CustomButton aiButton;
	private RelativeLayout.LayoutParams aiButtonParams;
	private CustomButton multiPlayerButton;
	private RelativeLayout.LayoutParams multiPlayerButtonParams;
	private CustomButton achievementsButton;
	private RelativeLayout.LayoutParams achievementsButtonParams;

	/**
	 * Builds and attaches the whole view tree in one pass; the banner row and the buttons stay
	 * invisible until show runs.
	 */
	public LeaderboardsMenuScreen(final AndroidLauncher launcher) {
		super(launcher);
		this.launcher = launcher;

		scaler = this.launcher.display;
		config = this.launcher.display.density;

		analytics = this.launcher.getAppTracker();

		// This id is also sent as the analytics screen name in show.
		screenName = ScreenId.leaderBoard;

		topLayoutParams = new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
		topLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		topLayout = new LinearLayout(this.launcher);
		topLayout.setId(R.id.leader_board_screen_top_layout_id);
		topLayout.setTag("leader_board_screen_top_layout_id");
		topLayout.setOrientation(LinearLayout.VERTICAL);
		topLayout.setLayoutParams(topLayoutParams);

		// LEVEL ELEMENTS
		bottomLayout = new RelativeLayout(this.launcher);
		// The banner row is centred at the top and uses the inherited topParams field for its
		// layout.
		topParams = new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
		topParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		topParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		bottomLayout.setLayoutParams(topParams);
		// The shop banner view lives in this row; a view can have only one parent, so adding
		// bannerShop to another layout while it is attached here would throw.
		bottomLayout.addView(launcher.adManager.bannerShop);
		// Hidden until show decides, from adsRemoved, whether to reveal it.
		bottomLayout.setVisibility(View.INVISIBLE);
		buttonsLayout = new RelativeLayout(this.launcher);
		buttonsLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		buttonsLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		buttonsLayout.setLayoutParams(buttonsLayoutParams);
		leaderBoardButton = new CustomButton(this.launcher);
		leaderBoardButton.setTypeface(primaryTypeface);
		leaderBoardButton.setText(this.launcher.getResources().getString(R.string.solo_infinity_leader_board_button_text));
		leaderBoardButton.setEnabledColour(Color.WHITE);
		leaderBoardButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.launcher.display.lookupTextSize(config, TextSizeKey.default_button_text_size));
		// Each button gets a fixed id so the next button can be placed BELOW it; the ids must stay
		// distinct within buttonsLayout or the chain collapses.
		leaderBoardButton.setId(R.id.solo_no_opponent_leader_board_button_id);
		// All five buttons share this width and text size, so the column lines up.
		leaderBoardButton.setWidth(scaler.scaleWidth(0.60f));
		leaderBoardButton.setOnClickListener(new ShowSoloLeaderboardClickListener(this.launcher));
		leaderBoardButtonParams = new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
		        android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Only the first button has the 0.15f top margin, which pushes the column down; the others
		// use 0.05f below their anchor.
		leaderBoardButtonParams.setMargins(0, scaler.scaleHeight(0.15f), 0, 0);
		leaderBoardButton.setLayoutParams(leaderBoardButtonParams);

		timedButton = new CustomButton(this.launcher);
		timedButton.setTypeface(primaryTypeface);
		timedButton.setText(this.launcher.getResources().getString(R.string.solo_timed_leader_board_button_text));
		timedButton.setEnabledColour(Color.WHITE);
		timedButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.launcher.display.lookupTextSize(config, TextSizeKey.default_button_text_size));
		timedButton.setId(R.id.solo_timed_leader_board_button_id);
		timedButton.setWidth(scaler.scaleWidth(0.60f));
		timedButton.setOnClickListener(new ShowTimedLeaderboardClickListener(this.launcher));
		timedButtonParams = new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
		        android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
		timedButtonParams.setMargins(0, scaler.scaleHeight(0.05f), 0, 0);
		// BELOW chains the buttons: timed under solo, AI under timed, multiplayer under AI,
		// achievements under multiplayer.
		timedButtonParams.addRule(RelativeLayout.BELOW, leaderBoardButton.getId());
		timedButton.setLayoutParams(timedButtonParams);

		aiButton = new CustomButton(this.launcher);
		aiButton.setTypeface(primaryTypeface);
		aiButton.setText(this.launcher.getResources().getString(R.string.solo_against_ai_leader_board_button_text));
		aiButton.setEnabledColour(Color.WHITE);
		aiButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.launcher.display.lookupTextSize(config, TextSizeKey.default_button_text_size));
		aiButton.setId(R.id.solo_against_ai_leader_board_button_id);
		aiButton.setWidth(scaler.scaleWidth(0.60f));
		aiButton.setEnabled(true);
		aiButton.setOnClickListener(new ShowSoloAiLeaderboardClickListener(this.launcher));
		aiButtonParams = new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
		aiButtonParams.setMargins(0, scaler.scaleHeight(0.05f), 0, 0);
		aiButtonParams.addRule(RelativeLayout.BELOW, timedButton.getId());
		aiButton.setLayoutParams(aiButtonParams);

		multiPlayerButton = new CustomButton(this.launcher);
		multiPlayerButton.setTypeface(primaryTypeface);
		multiPlayerButton.setText(this.launcher.getResources().getString(R.string.multi_player_leader_board_button_text));
		multiPlayerButton.setEnabledColour(Color.WHITE);
		multiPlayerButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.launcher.display.lookupTextSize(config, TextSizeKey.default_button_text_size));
		multiPlayerButton.setId(R.id.multi_player_leader_board_button_id);
		multiPlayerButton.setWidth(scaler.scaleWidth(0.60f));
		multiPlayerButton.setOnClickListener(new ShowMultiplayerLeaderboardClickListener(this.launcher));
		multiPlayerButtonParams = new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
		        android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
		multiPlayerButtonParams.setMargins(0, scaler.scaleHeight(0.05f), 0, 0);
		multiPlayerButtonParams.addRule(RelativeLayout.BELOW, aiButton.getId());
		multiPlayerButton.setLayoutParams(multiPlayerButtonParams);

		achievementsButton = new CustomButton(this.launcher);
		achievementsButton.setText(this.launcher.getResources().getString(R.string.leader_board_achievements_button_text));
		achievementsButton.setTypeface(primaryTypeface);
		achievementsButton.setEnabledColour(Color.WHITE);
		achievementsButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.launcher.display.lookupTextSize(config, TextSizeKey.default_button_text_size));
		achievementsButton.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		achievementsButton.setId(R.id.leader_board_screen_achievments_button_id);
		achievementsButton.setWidth(scaler.scaleWidth(0.60f));
		achievementsButton.setOnClickListener(new ShowAchievementsClickListener(this.launcher));
		achievementsButtonParams = new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
		        android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
		achievementsButtonParams.setMargins(0, scaler.scaleHeight(0.05f), 0, 0);
		achievementsButtonParams.addRule(RelativeLayout.BELOW, multiPlayerButton.getId());
		achievementsButton.setLayoutParams(achievementsButtonParams);

		// In a RelativeLayout the addView order does not set position; the BELOW rules do.
		buttonsLayout.addView(leaderBoardButton);
		buttonsLayout.addView(timedButton);
		buttonsLayout.addView(aiButton);
		buttonsLayout.addView(multiPlayerButton);
		buttonsLayout.addView(achievementsButton);

		buttonsLayout.setVisibility(View.INVISIBLE);

		topLayout.addView(bottomLayout);
		topLayout.addView(buttonsLayout);

		// Attached once here; show and hideScreen only toggle visibility afterwards.
		this.launcher.rootLayout.addView(topLayout);
	}

	@Override
	public final void show() {
		super.show();

		// "&cd" is the Google Analytics screen-name parameter, so the screen-view hit sent next is
		// reported under this screen's id.
		analytics.set("&cd", screenName.toString());
		analytics.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());

		// All ad work is skipped once the player has paid to remove ads, and the banner row then
		// stays invisible.
		if (!launcher.purchases.adsRemoved) {
			bottomLayout.setVisibility(View.VISIBLE);
			final AdManager adManager = launcher.adManager;
			// The request is built and loaded only on the first show; later shows find
			// interstitialPause set and only resume the banner.
			if (null == adManager.interstitialPause) {
				adManager.interstitialPause = AdManager.buildAdRequest();
				adManager.bannerShop.loadAd(adManager.interstitialPause);
			}

			// pauseBanners runs before the resume, so whatever it pauses, bannerShop ends up
			// running while this screen is up.
			adManager.pauseBanners();

			adManager.bannerShop.resume();
		}

		// The outer column and the buttons are shown whether or not ads were removed; only the
		// banner row depends on adsRemoved.
		topLayout.setVisibility(View.VISIBLE);
		buttonsLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public final void hideScreen() {
		topLayout.setVisibility(View.INVISIBLE);
		// The banner row is hidden only when ads are on, matching show, which reveals it only in
		// that case.
		if (!launcher.purchases.adsRemoved) {
			bottomLayout.setVisibility(View.INVISIBLE);
		}

		buttonsLayout.setVisibility(View.INVISIBLE);
	}
}
