/*
 * Builds and toggles the settings page: a vertical column holding an ad banner slot and a
 * RelativeLayout of seven equally wide buttons. The buttons cover signing in and out, buying ad
 * removal, turning auto sign-in on or off, and toggling sound and music. The constructor creates
 * all views once, labels the buttons from current launcher state, wires each to its own click
 * listener and attaches the column to the root layout. show() rechecks purchase, sign-in and auto
 * sign-in state to decide which buttons are enabled or visible, and starts the menu banner.
 * hideScreen() hides the page again, and the listener objects do the actual work.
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
import com.selrara.ywam.android.screen.ScreenCommon;
import com.selrara.ywam.android.screen.ScreenId;
import com.selrara.ywam.android.screen.ScreenMetrics;
import com.selrara.ywam.android.screen.TextSizeKey;
import com.selrara.ywam.android.ui.gameactions.RemoveAdvertsClickListener;
import com.selrara.ywam.android.listeners.settings.AutoSignInEnableClickListener;
import com.selrara.ywam.android.listeners.settings.MusicToggleClickListener;
import com.selrara.ywam.android.listeners.settings.AutoSignInDisableClickListener;
import com.selrara.ywam.android.listeners.settings.PlayServicesClickListener;
import com.selrara.ywam.android.listeners.settings.SignOutClickListener;
import com.selrara.ywam.android.listeners.settings.SoundToggleClickListener;
import com.selrara.ywam.display.ScreenDensity;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.SignInButton;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Settings screen
 */
public final class SettingsScreen extends ScreenCommon {

	// settings
	private final ConcurrentHashMap<String, String> settingsCache;
	/**
	 * Screen metrics from launcher.display. Every margin and button width below is a fraction
	 * passed to its scaleHeight or scaleWidth.
	 */
	private final ScreenMetrics dimens;
	private final ScreenDensity density;

	// tracking
	private final Tracker tracker;

	// activity
	private final AndroidLauncher launcher;

	private final int screenMode;

	// layout elements
	private LinearLayout loadingRow;

	private RelativeLayout.LayoutParams topLayoutParams;
	/**
	 * Root column of this screen. It is the only view this class adds to launcher.rootLayout, and
	 * show() and hideScreen() toggle its visibility.
	 */
	private LinearLayout topLayout7;

	/**
	 * Holds the shared bannerMenu ad view. It stays INVISIBLE until show() finds that adverts have
	 * not been removed.
	 */
	private RelativeLayout wrapperView;

	private RelativeLayout.LayoutParams wrapperParams;
	/**
	 * RelativeLayout holding all seven displayed buttons, chained top to bottom by BELOW rules. It
	 * is public, so code outside this class can reach it.
	 */
	public RelativeLayout buttonContainer;
	private RelativeLayout.LayoutParams containerParams;
	private LinearLayout buttonColumn;
	private LinearLayout.LayoutParams buttonColumnParams;

	/**
	 * Never added to the view tree in this class. It is passed to PlayServicesClickListener and its
	 * enabled state is set in show(), while customSignInButton is what appears on screen.
	 */
	public SignInButton signInButton;

	/**
	 * The sign-in button the user actually sees. Its PlayServicesClickListener is also handed
	 * signInButton.
	 */
	public CustomButton customSignInButton;

	private RelativeLayout.LayoutParams customSignInParams;

	/**
	 * Wired to SignOutClickListener. show() enables it only in the signed-in branch.
	 */
	public CustomButton signOutButton;

	private RelativeLayout.LayoutParams signOutParams;

	private CustomButton removeAdsButton;

	private RelativeLayout.LayoutParams removeAdsParams;

	/**
	 * Turns auto sign-in off through AutoSignInDisableClickListener. allowAutoSignInButton is its
	 * counterpart, and show() picks which of the two appears.
	 */
	public CustomButton noAutoSignInButton;

	private RelativeLayout.LayoutParams noAutoSignInParams;

	/**
	 * Turns auto sign-in on through AutoSignInEnableClickListener.
	 */
	public CustomButton allowAutoSignInButton;

	private RelativeLayout.LayoutParams allowAutoSignInParams;

	/**
	 * Its label reflects launcher.audio.soundEnabled at construction. show() and hideScreen()
	 * change only its visibility, never its text.
	 */
	public CustomButton soundButton;

	private RelativeLayout.LayoutParams soundParams;

	/**
	 * Its label reflects launcher.settings.musicOn at construction. show() does not touch this
	 * button directly, so it appears whenever buttonContainer does.
	 */
	public CustomButton musicButton;

	private RelativeLayout.LayoutParams musicParams;

	// -------------------------------------------------------------------------
	public SettingsScreen(AndroidLauncher launcher, int screenMode) {
		
		super(launcher);
		
		// services
		this.launcher = launcher;
		
		// helpers
		this.settingsCache = launcher.getScores();
		// Same ScreenMetrics object as launcher.display. density is read from it on the next line
		// and is used only for lookupTextSize.
		this.dimens = launcher.display;
		this.density = launcher.display.density;

		// tracking
		this.tracker = launcher.getAppTracker();

		this.screenMode = screenMode;
		
		// current screen
		this.screenName = ScreenId.settings;

		// Views - top layout
		topLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// CENTER_HORIZONTAL places the column in the middle of the RelativeLayout root.
		// WRAP_CONTENT makes it only as wide as its contents.
		topLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		
		topLayout7 = new LinearLayout(launcher);
		// The id and the string tag carry the same name, so the column can be found with either
		// findViewById or findViewWithTag.
		topLayout7.setId(R.id.settings_screen_top_layout_id);
		topLayout7.setTag("settings_screen_top_layout_id");
		topLayout7.setOrientation(LinearLayout.VERTICAL);
		topLayout7.setLayoutParams(topLayoutParams);
		
		// Views - wrapper for google adverts	
		wrapperView = new RelativeLayout(launcher);
		wrapperParams = 
		new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		wrapperParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		wrapperParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		wrapperView.setLayoutParams(wrapperParams);
		// Android lets a view have only one parent, so bannerMenu must not already be attached
		// elsewhere when this constructor runs.
		wrapperView.addView(launcher.adManager.bannerMenu);
		wrapperView.setVisibility(View.INVISIBLE);
		
		// Container
		buttonContainer = new RelativeLayout(launcher);
		containerParams = 
		new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, 
				RelativeLayout.LayoutParams.MATCH_PARENT);
		buttonContainer.setGravity(Gravity.CENTER);
		buttonContainer.setLayoutParams(containerParams);
		
		// Column
		buttonColumn = new LinearLayout(launcher);
		buttonColumn.setOrientation(LinearLayout.VERTICAL);
		buttonColumnParams = new LinearLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		buttonColumnParams.setMargins(
				0, 
				dimens.scaleHeight(0.43f), 
				0, 
				0);
		buttonColumn.setGravity(Gravity.CENTER);
		buttonColumn.setLayoutParams(buttonColumnParams);
		
		// Sign in/out buttons
		signInButton = new SignInButton(
				this.launcher.getApplicationContext());
		// Created from the application context rather than the activity and given an id, even
		// though it is never attached here.
		signInButton.setId(R.id.sign_in_button);
		
		customSignInButton = new CustomButton(launcher);		
		customSignInButton.setId(R.id.custom_sign_in_button);
		customSignInButton.setTypeface(primaryTypeface);
		customSignInButton.setText(launcher.getResources().getString(R.string.sign_in_text));
		customSignInButton.setEnabledColour(Color.WHITE);
		customSignInButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 
				launcher.display.lookupTextSize(density, TextSizeKey.default_button_text_size));
		// All seven buttons use scaleWidth(0.48f), so they line up as one column of equal width.
		customSignInButton.setWidth(dimens.scaleWidth(0.48f));
		// The listener receives the unattached signInButton as well as the launcher. How the two
		// are used is up to PlayServicesClickListener.
		customSignInButton.setOnClickListener(
				new PlayServicesClickListener(launcher, signInButton));	
		customSignInParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// This button has no BELOW rule, so it anchors the chain at the container top, pushed down
		// by its top margin.
		customSignInParams.setMargins(0, dimens.scaleHeight(0.05f), 0, 0);
		customSignInButton.setLayoutParams(customSignInParams);
		
		signOutButton = new CustomButton(launcher);
		signOutButton.setId(R.id.sign_out_button);
		signOutButton.setTypeface(primaryTypeface);
		signOutButton.setText(launcher.getResources().getString(R.string.sign_out_text));
		signOutButton.setEnabledColour(Color.WHITE);
		signOutButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 
				launcher.display.lookupTextSize(density, TextSizeKey.default_button_text_size));
		signOutButton.setWidth(dimens.scaleWidth(0.48f));
		signOutButton.setOnClickListener(new SignOutClickListener(launcher));	
		signOutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		signOutParams.setMargins(0, dimens.scaleHeight(0.05f), 0, 0);
		// BELOW refers to customSignInButton by id, so that id must be set before this rule and
		// must be unique within buttonContainer. Every later button follows the same pattern with
		// the button above it.
		signOutParams.addRule(RelativeLayout.BELOW, customSignInButton.getId());
		signOutButton.setLayoutParams(signOutParams);
		
		// remove adverts button
		removeAdsButton = new CustomButton(launcher);
		removeAdsButton.setId(R.id.remove_adverts_button_id);
		// Label example: if the cache maps the licence key to a string P, the text becomes the
		// base label, then " : ", then P. A null cache or a missing key leaves just the base
		// label.
		if ( this.settingsCache != null) {
			String priceString = settingsCache.get("com.selrara.ywam.licence");
			if (priceString != null) {
				removeAdsButton.setText(launcher.getResources().getString(R.string.landing_screen_remove_adverts_button_text) + 
						" : " + priceString);
			} else {
				removeAdsButton.setText(launcher.getResources().getString(R.string.landing_screen_remove_adverts_button_text));
			}
		} else {
			removeAdsButton.setText(launcher.getResources().getString(R.string.landing_screen_remove_adverts_button_text));			
		}
		removeAdsButton.setTypeface(primaryTypeface);
		removeAdsButton.setEnabledColour(Color.WHITE);
		removeAdsButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,  
				launcher.display.lookupTextSize(density, TextSizeKey.default_button_text_size));
		removeAdsButton.setGravity(Gravity.CENTER);
		removeAdsButton.setWidth(dimens.scaleWidth(0.48f));
		// Checked here, when the screen is built, and again in show() after a purchase.
		if ( launcher.purchases.adsRemoved ) {
			removeAdsButton.setEnabled(false);
		} else {
			removeAdsButton.setEnabled(true); // do offer this
		}
		// click handler
		removeAdsButton.setOnClickListener(new RemoveAdvertsClickListener(launcher));	
		removeAdsParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		removeAdsParams.setMargins(0, dimens.scaleHeight(0.05f), 0, 0);
		removeAdsParams.addRule(RelativeLayout.BELOW, signOutButton.getId());
		removeAdsButton.setLayoutParams(removeAdsParams);
		
		// no auto sign in button
		noAutoSignInButton = new CustomButton(launcher);
		noAutoSignInButton.setId(R.id.play_screen_no_auto_sign_in_button_id);
		noAutoSignInButton.setText(launcher.getResources().getString(R.string.settings_screen_no_auto_sign_in_button_text));
		noAutoSignInButton.setTypeface(primaryTypeface);		
		noAutoSignInButton.setEnabledColour(Color.WHITE);
		noAutoSignInButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 
				launcher.display.lookupTextSize(density, TextSizeKey.default_button_text_size));
		noAutoSignInButton.setWidth(dimens.scaleWidth(0.48f));
		// click handler
		noAutoSignInButton.setOnClickListener(new AutoSignInDisableClickListener(launcher));
		noAutoSignInParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		noAutoSignInParams.setMargins(0, dimens.scaleHeight(0.05f),	0, 0);
		noAutoSignInParams.addRule(RelativeLayout.BELOW, removeAdsButton.getId());
		noAutoSignInButton.setLayoutParams(noAutoSignInParams);
		
		// allow auto sign in button
		allowAutoSignInButton = new CustomButton(launcher);
		allowAutoSignInButton.setId(R.id.settings_screen_allow_auto_sign_in_button_id);
		allowAutoSignInButton.setText(launcher.getResources().getString(R.string.settings_screen_allow_auto_sign_in_button_text));
		allowAutoSignInButton.setTypeface(primaryTypeface);		
		allowAutoSignInButton.setEnabledColour(Color.WHITE);
		allowAutoSignInButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 
				launcher.display.lookupTextSize(density, TextSizeKey.default_button_text_size));
		allowAutoSignInButton.setWidth(dimens.scaleWidth(0.48f));
		allowAutoSignInButton.setOnClickListener(new AutoSignInEnableClickListener(launcher));
		allowAutoSignInParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		allowAutoSignInParams.setMargins(0, dimens.scaleHeight(0.05f), 0, 0);
		// RelativeLayout follows a BELOW rule past a GONE anchor to that anchor's own BELOW
		// target. So when show() hides noAutoSignInButton, this button moves up under
		// removeAdsButton with no gap.
		allowAutoSignInParams.addRule(RelativeLayout.BELOW, noAutoSignInButton.getId());
		allowAutoSignInButton.setLayoutParams(allowAutoSignInParams);
		
		// sound button
		soundButton = new CustomButton(launcher);
		soundButton.setId(R.id.sound_preference_button_id);
		// The text is chosen once, from launcher.audio.soundEnabled: false gives the off label and
		// true gives the on label.
		if (!launcher.audio.soundEnabled) {
			soundButton.setText(launcher.getResources().getString(R.string.sound_toggle_off_text));
		} else {
			soundButton.setText(launcher.getResources().getString(R.string.sound_toggle_on_text));
		}
		soundButton.setTypeface(primaryTypeface);		
		soundButton.setEnabledColour(Color.WHITE);				
		soundButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 
				launcher.display.lookupTextSize(density, TextSizeKey.default_button_text_size));
		soundButton.setWidth(dimens.scaleWidth(0.48f));
		soundButton.setOnClickListener(new SoundToggleClickListener(launcher));
		soundParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		soundParams.setMargins(0, dimens.scaleHeight(0.05f), 0, 0);
		// When allowAutoSignInButton is GONE, this rule passes through it to noAutoSignInButton,
		// which is then visible, so the sound button closes the gap either way.
		soundParams.addRule(RelativeLayout.BELOW, allowAutoSignInButton.getId());
		soundButton.setLayoutParams(soundParams);
		
		// music button
		musicButton = new CustomButton(launcher);
		musicButton.setId(R.id.music_preference_button_id);
		// Music works the same way but reads launcher.settings.musicOn, a different object
		// from the one the sound label uses.
		if (!launcher.settings.musicOn) {
			musicButton.setText(launcher.getResources().getString(R.string.music_is_off_text));
		} else {
			musicButton.setText(launcher.getResources().getString(R.string.music_is_on_text));
		}
		musicButton.setTypeface(primaryTypeface);		
		musicButton.setEnabledColour(Color.WHITE);				
		musicButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 
				launcher.display.lookupTextSize(density, TextSizeKey.default_button_text_size));
		musicButton.setWidth(dimens.scaleWidth(0.48f));
		musicButton.setOnClickListener(new MusicToggleClickListener(launcher));
		musicParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		musicParams.setMargins(0, dimens.scaleHeight(0.05f), 0, 0);
		musicParams.addRule(RelativeLayout.BELOW, soundButton.getId());
		musicButton.setLayoutParams(musicParams);
		
		// Position comes from the BELOW rules, not from add order. Starting the container
		// INVISIBLE keeps every button undrawn until show().
		buttonContainer.addView(customSignInButton);
		buttonContainer.addView(signOutButton);
		buttonContainer.addView(removeAdsButton);
		buttonContainer.addView(noAutoSignInButton);
		buttonContainer.addView(allowAutoSignInButton);
		buttonContainer.addView(soundButton);
		buttonContainer.addView(musicButton);			
		buttonContainer.setVisibility(View.INVISIBLE);

		// sort out the view heirachy
		topLayout7.addView(wrapperView);
		topLayout7.addView(buttonContainer);
		// Attaching in the constructor puts the page in the tree at once. After this, show() and
		// hideScreen() change only visibility.
		launcher.rootLayout.addView(topLayout7);	
	}

	// -------------------------------------------------------------------------
	@Override
	public final void show() {
		
		super.show();
		
		// Layout
		topLayout7.setVisibility(View.VISIBLE);
		// adsRemoved true gives enabled false, and false gives true. This is the same mapping as
		// the constructor's if/else, recomputed on each show.
		removeAdsButton.setEnabled(!launcher.purchases.adsRemoved);

		// Loading message
		if (loadingRow != null) {			
			// loadingRow is only touched when it is non-null, so the page shows normally while no
			// loading row exists.
			loadingRow.setVisibility(View.GONE);
		}
		
		// ad banner
		if ( ! launcher.purchases.adsRemoved ) {
			// This branch is skipped once adverts are removed. wrapperView then keeps its
			// INVISIBLE state from the constructor, and bannerMenu is neither loaded nor resumed.
			wrapperView.setVisibility(View.VISIBLE);
			AdManager adManager = launcher.adManager;
			if ( adManager.interstitialScores == null) {
				// The request is built on the first show with ads enabled and is cached in
				// interstitialScores. Later shows skip to pauseBanners.
				adManager.interstitialScores = AdManager.buildAdRequest();
				adManager.bannerMenu.loadAd(
						adManager.interstitialScores);
			}
			adManager.pauseBanners();			
			// Resuming after pauseBanners means bannerMenu ends up running, whatever pauseBanners
			// has paused.
			adManager.bannerMenu.resume();
		}
		
		// Custom sign in button
		if ( !launcher.isSignedIn() ) {
			// When signed out, both sign-in buttons are enabled. When signed in, the unattached
			// SignInButton is disabled and sign out is enabled. Both branches leave
			// customSignInButton and signOutButton visible, so only the enabled state differs.
			signInButton.setEnabled(true);
			customSignInButton.setEnabled(true);
			signInButton.setVisibility(View.VISIBLE);
			customSignInButton.setVisibility(View.VISIBLE);
			signOutButton.setVisibility(View.VISIBLE);
		} else {
			signInButton.setEnabled(false);
			signOutButton.setEnabled(true);
			signInButton.setVisibility(View.VISIBLE);
			customSignInButton.setVisibility(View.VISIBLE);
			signOutButton.setVisibility(View.VISIBLE);
			noAutoSignInButton.setVisibility(View.VISIBLE);
		}
		
		// Auto sign in toggle buttons
		if ( launcher.autoSignIn) {
			// Runs after the sign-in block, so it overrides the noAutoSignInButton visibility set
			// there. Exactly one of the two auto sign-in toggles is shown: the one that changes
			// the current state, so the no-auto button while autoSignIn is true.
			allowAutoSignInButton.setVisibility(View.GONE);
			noAutoSignInButton.setVisibility(View.VISIBLE);
		} else {
			allowAutoSignInButton.setVisibility(View.VISIBLE);
			noAutoSignInButton.setVisibility(View.GONE);
		}
		
		// remove adverts
		removeAdsButton.setVisibility(View.VISIBLE);
		
		// sound button
		soundButton.setVisibility(View.VISIBLE);
				
		// Buttons
		buttonContainer.setVisibility(View.VISIBLE);
	}

	// -------------------------------------------------------------------------
	@Override
	public final void hideScreen() {

		// Layout
		topLayout7.setVisibility(View.INVISIBLE);
		
		// ad banner
		if ( ! launcher.purchases.adsRemoved ) {
			// Guarded the same way as in show(). Below, removeAdsButton and soundButton are set
			// INVISIBLE individually, and show() sets them VISIBLE individually, because making
			// the container visible would not restore a child that was itself left INVISIBLE.
			wrapperView.setVisibility(View.INVISIBLE);
		}
		
		// remove adverts
		removeAdsButton.setVisibility(View.INVISIBLE);
				
		// sound button
		soundButton.setVisibility(View.INVISIBLE);
				
		// Buttons
		buttonContainer.setVisibility(View.INVISIBLE);
	}
}
