/*
 * Builds the multiplayer menu in its constructor as a vertical column on the launcher's root
 * layout. The column holds an ad row with the pause banner and three stacked buttons: a quick game
 * against a real player, inviting players, and viewing invitations. show logs a screen view,
 * starts the pause banner unless ads were removed, and enables the invitations button only for a
 * signed-in player; hideScreen hides the rows again. The invitations button starts disabled, so it
 * cannot be used until a show finds the player signed in.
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
import com.selrara.ywam.android.listeners.menu.InvitePlayersClickListener;
import com.selrara.ywam.android.listeners.menu.RealPlayerClickListener;
import com.selrara.ywam.android.listeners.menu.ShowInvitationsClickListener;
import com.selrara.ywam.android.screen.ScreenCommon;
import com.selrara.ywam.android.screen.ScreenId;
import com.selrara.ywam.android.screen.ScreenMetrics;
import com.selrara.ywam.android.screen.TextSizeKey;
import com.selrara.ywam.display.ScreenDensity;
import com.google.android.gms.analytics.Tracker;

public final class MultiplayerMenuScreen extends ScreenCommon {
	private final AndroidLauncher launcher;
	private final ScreenMetrics scaler;
	private final ScreenDensity config;
	/**
	 * Receives one screen-view hit on each call to show.
	 */
	private final Tracker analytics;
	// COMMON ELEMENTS
	private RelativeLayout.LayoutParams topLayoutParams;
	/**
	 * Outer column; it is the only view this screen puts into the root layout.
	 */
	private LinearLayout topLayout9;
	// LEVEL ELEMENTS
	private RelativeLayout buttonsWrapper;
	private RelativeLayout.LayoutParams buttonsWrapperParams;
	private RelativeLayout buttonsLayout;
	private RelativeLayout.LayoutParams buttonsLayoutParams;
	private CustomButton quickGameButton;
	private RelativeLayout.LayoutParams quickGameButtonParams;
	private CustomButton invitePlayersButton;
	private RelativeLayout.LayoutParams invitePlayersButtonParams;
	private CustomButton showInvitationsButton;
	private RelativeLayout.LayoutParams showInvitationsButtonParams;

	public MultiplayerMenuScreen(final AndroidLauncher launcher) {
		super(launcher);

		this.launcher = launcher;

		scaler = this.launcher.display;
		config = this.launcher.display.density;

		analytics = this.launcher.getAppTracker();

		// This id is also sent as the analytics screen name in show.
		screenName = ScreenId.multiPlayer;

		topLayoutParams = new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
		topLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		topLayout9 = new LinearLayout(this.launcher);
		topLayout9.setId(R.id.multiplayer_screen_top_layout_id);
		topLayout9.setTag("multiplayer_screen_top_layout_id");
		topLayout9.setOrientation(LinearLayout.VERTICAL);
		topLayout9.setLayoutParams(topLayoutParams);

		// LEVEL ELEMENTS
		buttonsWrapper = new RelativeLayout(this.launcher);
		buttonsWrapperParams = new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
		buttonsWrapperParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		buttonsWrapperParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		buttonsWrapper.setLayoutParams(buttonsWrapperParams);
		// bannerPause gets this row as its parent, so adding it to another layout while it is
		// attached here would throw.
		buttonsWrapper.addView(launcher.adManager.bannerPause);
		// Stays hidden until show, and then only if ads are on.
		buttonsWrapper.setVisibility(View.INVISIBLE);
		buttonsLayout = new RelativeLayout(this.launcher);
		buttonsLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		buttonsLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		buttonsLayout.setLayoutParams(buttonsLayoutParams);
		quickGameButton = new CustomButton(this.launcher);
		quickGameButton.setTypeface(primaryTypeface);
		quickGameButton.setText(this.launcher.getResources().getString(R.string.multiplayer_quick_game_button_text));
		quickGameButton.setEnabledColour(Color.WHITE);
		quickGameButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.launcher.display.lookupTextSize(config, TextSizeKey.default_button_text_size));
		// Fixed ids let invitePlayersButton and showInvitationsButton anchor BELOW the button
		// before them.
		quickGameButton.setId(R.id.multiplayer_quick_game_button_id);
		quickGameButton.setWidth(scaler.scaleWidth(0.65f));
		quickGameButton.setOnClickListener(new RealPlayerClickListener(this.launcher));
		quickGameButtonParams = new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
		        android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Only the first button has the 0.15f top margin; the two below it sit 0.05f under their
		// anchors.
		quickGameButtonParams.setMargins(0, scaler.scaleHeight(0.15f), 0, 0);
		quickGameButton.setLayoutParams(quickGameButtonParams);

		invitePlayersButton = new CustomButton(this.launcher);
		invitePlayersButton.setTypeface(primaryTypeface);
		invitePlayersButton.setText(this.launcher.getResources().getString(R.string.multiplayer_invite_players_button_text_button_text));
		invitePlayersButton.setEnabledColour(Color.WHITE);
		invitePlayersButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.launcher.display.lookupTextSize(config, TextSizeKey.default_button_text_size));
		invitePlayersButton.setId(R.id.multiplayer_invite_players_button_text_button_id);
		invitePlayersButton.setWidth(scaler.scaleWidth(0.65f));
		invitePlayersButton.setEnabled(true);
		invitePlayersButton.setOnClickListener(new InvitePlayersClickListener(this.launcher));
		invitePlayersButtonParams = new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
		        android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
		invitePlayersButtonParams.setMargins(0, scaler.scaleHeight(0.05f), 0, 0);
		// invitePlayersButton is placed under quickGameButton, and showInvitationsButton under
		// invitePlayersButton.
		invitePlayersButtonParams.addRule(RelativeLayout.BELOW, quickGameButton.getId());
		invitePlayersButton.setLayoutParams(invitePlayersButtonParams);

		showInvitationsButton = new CustomButton(this.launcher);
		showInvitationsButton.setTypeface(primaryTypeface);
		showInvitationsButton.setText(this.launcher.getResources().getString(R.string.multi_player_show_invitations_button_text));
		showInvitationsButton.setEnabledColour(Color.WHITE);
		showInvitationsButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.launcher.display.lookupTextSize(config, TextSizeKey.default_button_text_size));
		showInvitationsButton.setId(R.id.multi_player_leader_board_button_id);
		showInvitationsButton.setWidth(scaler.scaleWidth(0.65f));
		// Starts disabled; show is where it is turned on, and only when isSignedIn returns true.
		showInvitationsButton.setEnabled(false);
		showInvitationsButton.setOnClickListener(new ShowInvitationsClickListener(this.launcher));
		showInvitationsButtonParams = new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
		        android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
		showInvitationsButtonParams.setMargins(0, scaler.scaleHeight(0.05f), 0, 0);
		showInvitationsButtonParams.addRule(RelativeLayout.BELOW, invitePlayersButton.getId());
		showInvitationsButton.setLayoutParams(showInvitationsButtonParams);

		buttonsLayout.addView(quickGameButton);
		buttonsLayout.addView(invitePlayersButton);
		buttonsLayout.addView(showInvitationsButton);

		buttonsLayout.setVisibility(View.INVISIBLE);

		// Banner row first, buttons second, because the vertical LinearLayout stacks children in
		// insertion order.
		topLayout9.addView(buttonsWrapper);
		topLayout9.addView(buttonsLayout);

		this.launcher.rootLayout.addView(topLayout9);
	}

	@Override
	public final void show() {
		super.show();

		// "&cd" sets the Google Analytics screen name before the hit is built, so the screen view
		// is reported as multiPlayer.
		analytics.set("&cd", screenName.toString());
		analytics.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());

		// With ads removed, the banner row stays invisible and no request is built.
		if (!launcher.purchases.adsRemoved) {
			buttonsWrapper.setVisibility(View.VISIBLE);
			final AdManager adManager = launcher.adManager;
			// The first show builds and loads the request; later shows find interstitialWin set
			// and only resume the banner.
			if (null == adManager.interstitialWin) {
				adManager.interstitialWin = AdManager.buildAdRequest();
				adManager.bannerPause.loadAd(adManager.interstitialWin);
			}

			// Pausing first and resuming second means bannerPause ends up running whatever
			// pauseBanners stopped.
			adManager.pauseBanners();

			adManager.bannerPause.resume();
		}

		// The invitation inbox is the signed-in player's.
		showInvitationsButton.setEnabled(launcher.isSignedIn());
		// The outer column and buttons are shown whether or not ads were removed.
		topLayout9.setVisibility(View.VISIBLE);
		buttonsLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public final void hideScreen() {
		topLayout9.setVisibility(View.INVISIBLE);
		// Hidden only when ads are on, matching show, which reveals the row only in that case.
		if (!launcher.purchases.adsRemoved) {
			buttonsWrapper.setVisibility(View.INVISIBLE);
		}

		buttonsLayout.setVisibility(View.INVISIBLE);
	}
}
