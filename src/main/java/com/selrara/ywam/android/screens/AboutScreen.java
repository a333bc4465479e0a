package com.selrara.ywam.android.screens;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.graphics.Color;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrara.ywam.android.AndroidLauncher;
import com.selrara.ywam.android.R;
import com.selrara.ywam.android.ads.AdManager;
import com.selrara.ywam.android.buttons.CustomButton;
import com.selrara.ywam.android.listeners.menu.ReferencesListener;
import com.selrara.ywam.android.listeners.menu.ThanksToListener;
import com.selrara.ywam.android.listeners.menu.GraphicsCreditsListener;
import com.selrara.ywam.android.screen.ScreenCommon;
import com.selrara.ywam.android.screen.ScreenId;
import com.selrara.ywam.android.screen.ScreenMetrics;
import com.selrara.ywam.android.screen.TextSizeKey;
import com.selrara.ywam.display.ScreenDensity;
import com.google.android.gms.analytics.Tracker;

/**
 * Builds the whole About view tree once, in the constructor, and attaches it hidden to the
 * launcher's root layout. show() makes it visible and hideScreen() hides it again.
 */
public final class AboutScreen extends ScreenCommon {
	/**
	 * Kept for show() and hideScreen(), which read purchases.adsRemoved and the adManager through
	 * it. The constructor also passes it as the Context of every view it creates.
	 */
	private final AndroidLauncher launcher;

	/**
	 * scaleHeight and scaleWidth turn the small factors passed below, such as 0.03f, into the
	 * pixel values that setMargins and setWidth take.
	 */
	private final ScreenMetrics uiScale;
	/**
	 * Passed with a TextSizeKey to launcher.display.lookupTextSize. The size it returns is applied
	 * in sp units, so the system font scale still applies on top of it.
	 */
	private final ScreenDensity textSizes;

	/**
	 * Taken once from the launcher and used in show() to report each display of this screen.
	 */
	private final Tracker tracker;

	/**
	 * Read once in the constructor, so the version line keeps the value from when this screen was
	 * built.
	 */
	private String versionName;

	private RelativeLayout.LayoutParams topLayoutParams;
	private LinearLayout topLayout;
	/**
	 * Holds the shared scores banner ad rather than a logo; the logo has its own row further down.
	 */
	private RelativeLayout logoContainer;
	private RelativeLayout.LayoutParams logoContainerParams;

	private TextView appNameText;
	private LinearLayout appNameRow;
	private LinearLayout.LayoutParams appNameRowParams;

	private ImageView logoView;
	private LinearLayout logoRow;
	private LinearLayout.LayoutParams logoRowParams;

	private TextView copyrightText;
	private LinearLayout copyrightRow;
	private LinearLayout.LayoutParams copyrightRowParams;

	private TextView versionText;
	private LinearLayout versionRow;
	private LinearLayout.LayoutParams versionRowParams;

	private TextView trademarkText;
	private LinearLayout trademarkRow;
	private LinearLayout.LayoutParams trademarkRowParams;

	private TextView emailText;
	private LinearLayout emailRow;
	private LinearLayout.LayoutParams emailRowParams;

	private CustomButton referencesButton;
	private LinearLayout referencesRow;
	private LinearLayout.LayoutParams referencesRowParams;

	private CustomButton graphicsButton;
	private LinearLayout graphicsRow;
	private LinearLayout.LayoutParams graphicsRowParams;

	private CustomButton thanksButton;
	private LinearLayout thanksRow;
	private LinearLayout.LayoutParams thanksRowParams;

	/**
	 * Needs launcher.display, launcher.adManager.bannerScores and launcher.rootLayout to exist
	 * already, because each is used without a null check.
	 */
	public AboutScreen(final AndroidLauncher launcher) {
		super(launcher);
		this.launcher = launcher;

		// ui scale
		uiScale = launcher.display;

		// Both size sources come from the same launcher.display object: uiScale for pixel layout
		// and its density for text sizes.
		textSizes = launcher.display.density;

		tracker = launcher.getAppTracker();
		// screenName is inherited and is sent as the analytics screen name in show().
		screenName = ScreenId.about;

		versionName = launcher.getAppVersion();

		/*
		 * BEGIN LAYOUT ELEMENT CONSTRUCTION
		 */

		/*
		 * TOP LAYOUT
		 */

		topLayoutParams = new RelativeLayout.LayoutParams(
				WRAP_CONTENT, WRAP_CONTENT);
		// This rule only takes effect if rootLayout is a RelativeLayout; it centers the whole
		// column horizontally.
		topLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

		topLayout = new LinearLayout(launcher);
		topLayout.setId(R.id.about_screen_top_layout_id);
		// The id and the tag give two ways to look this layout up inside rootLayout.
		topLayout.setTag("about_screen_top_layout_id");
		topLayout.setOrientation(LinearLayout.VERTICAL);
		topLayout.setLayoutParams(topLayoutParams);

		/*
		 * BANNER CONTAINER
		 */
		logoContainer = new RelativeLayout(launcher);
		logoContainerParams = new RelativeLayout.LayoutParams(
				WRAP_CONTENT, WRAP_CONTENT);
		logoContainerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		logoContainerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		logoContainer.setLayoutParams(logoContainerParams);

		// A View can have only one parent. bannerScores therefore cannot be added to another
		// container while it sits here; addView would throw IllegalStateException.
		logoContainer.addView(launcher.adManager.bannerScores);
		// The container starts hidden whether or not ads were removed. Only show() reveals it, and
		// only while ads are still on.
		logoContainer.setVisibility(LinearLayout.INVISIBLE);

		/*
		 * APP NAME
		 */

		appNameText = new TextView(launcher);
		appNameText.setText(launcher.getResources().getString(
				R.string.about_screen_application_name_text));
		appNameText.setTypeface(primaryTypeface);
		appNameText.setTextColor(Color.CYAN);
		// The app name has its own TextSizeKey; the other texts use default_text_size and the
		// buttons use default_button_text_size.
		appNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, launcher.display
				.lookupTextSize(textSizes,
						TextSizeKey.about_screen_application_name_text_size));
		appNameText.setId(R.id.about_screen_application_name);
		appNameText.setGravity(Gravity.CENTER);

		appNameRow = new LinearLayout(launcher);
		appNameRow.setOrientation(LinearLayout.HORIZONTAL);
		appNameRowParams = new LinearLayout.LayoutParams(
				MATCH_PARENT, MATCH_PARENT);
		appNameRowParams.setMargins(0,
				uiScale.scaleHeight(0.03f), 0, 0);
		appNameRow.setGravity(Gravity.CENTER);
		appNameRow.setLayoutParams(appNameRowParams);

		appNameRow.addView(appNameText);
		appNameRow.setVisibility(LinearLayout.INVISIBLE);

		/*
		 * LOGO
		 */

		logoView = new ImageView(launcher);
		logoView
				.setImageResource(R.drawable.cil_logo_feathered);
		logoView.setId(R.id.about_screen_cil_logo);

		logoRow = new LinearLayout(launcher);
		logoRow.setOrientation(LinearLayout.HORIZONTAL);
		logoRowParams = new LinearLayout.LayoutParams(
				MATCH_PARENT, MATCH_PARENT);
		logoRowParams.setMargins(0,
				uiScale.scaleHeight(0.01f), 0, 0);
		logoRow.setGravity(Gravity.CENTER);
		logoRow.setLayoutParams(logoRowParams);

		logoRow.addView(logoView);
		logoRow.setVisibility(LinearLayout.INVISIBLE);

		/*
		 * COPYRIGHT
		 */

		copyrightText = new TextView(launcher);
		copyrightText.setText(launcher.getResources().getString(
				R.string.about_screen_copyright_detail_text));
		copyrightText.setTypeface(primaryTypeface);
		copyrightText.setTextColor(Color.WHITE);
		copyrightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, launcher.display
				.lookupTextSize(textSizes, TextSizeKey.default_text_size));
		copyrightText.setId(R.id.about_screen_application_name);
		copyrightText.setGravity(Gravity.CENTER);

		copyrightRow = new LinearLayout(launcher);
		copyrightRow.setOrientation(LinearLayout.HORIZONTAL);
		copyrightRowParams = new LinearLayout.LayoutParams(
				MATCH_PARENT, MATCH_PARENT);
		copyrightRowParams.setMargins(0,
				uiScale.scaleHeight(0.01f), 0, 0);
		copyrightRow.setGravity(Gravity.CENTER);
		copyrightRow.setLayoutParams(copyrightRowParams);

		copyrightRow.addView(copyrightText);
		copyrightRow.setVisibility(LinearLayout.INVISIBLE);

		/*
		 * VERSION
		 */

		versionText = new TextView(launcher);
		versionText.setText(launcher.getResources().getString(
				R.string.version_text)
				+ " : " + versionName);
		versionText.setTypeface(primaryTypeface);
		versionText.setTextColor(Color.CYAN);
		versionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, launcher.display
				.lookupTextSize(textSizes, TextSizeKey.default_text_size));
		versionText.setId(R.id.about_screen_application_name);
		versionText.setGravity(Gravity.CENTER);

		versionRow = new LinearLayout(launcher);
		versionRow.setOrientation(LinearLayout.HORIZONTAL);
		versionRowParams = new LinearLayout.LayoutParams(
				MATCH_PARENT, MATCH_PARENT);
		versionRowParams.setMargins(0,
				uiScale.scaleHeight(0.01f), 0, 0);
		versionRow.setGravity(Gravity.CENTER);
		versionRow.setLayoutParams(versionRowParams);

		versionRow.addView(versionText);
		versionRow.setVisibility(LinearLayout.INVISIBLE);

		/*
		 * TRADEMARK TEXT
		 */

		trademarkText = new TextView(launcher);
		trademarkText.setText(launcher.getResources().getString(
				R.string.about_screen_registered_trademark_text));
		trademarkText.setTypeface(primaryTypeface);
		trademarkText.setTextColor(Color.WHITE);
		trademarkText.setTextSize(TypedValue.COMPLEX_UNIT_SP, launcher.display
				.lookupTextSize(textSizes, TextSizeKey.default_text_size));
		trademarkText.setId(R.id.about_screen_artwork_text_id);
		trademarkText.setGravity(Gravity.CENTER);

		trademarkRow = new LinearLayout(launcher);
		trademarkRow.setOrientation(LinearLayout.HORIZONTAL);
		trademarkRowParams = new LinearLayout.LayoutParams(
				MATCH_PARENT, MATCH_PARENT);
		// Unlike the other rows, this one also has side margins. All three margins come from
		// scaleHeight, so the side insets follow the screen height, and its 0.05f top gap is the
		// largest on this screen.
		trademarkRowParams.setMargins(uiScale.scaleHeight(0.02f),
				uiScale.scaleHeight(0.05f),
				uiScale.scaleHeight(0.02f), 0);
		trademarkRow.setGravity(Gravity.CENTER);
		trademarkRow.setLayoutParams(trademarkRowParams);

		trademarkRow.addView(trademarkText);
		trademarkRow.setVisibility(LinearLayout.INVISIBLE);

		/*
		 * EMAIL TEXT
		 */

		emailText = new TextView(launcher);
		// Html.fromHtml turns the markup in the resource string into styled spans, so a link
		// written in it becomes a clickable span.
		emailText.setText(Html.fromHtml(launcher.getResources().getString(
				R.string.about_screen_email_me_text)));
		emailText.setTypeface(primaryTypeface);
		emailText.setTextColor(Color.WHITE);
		emailText.setTextSize(TypedValue.COMPLEX_UNIT_SP, launcher.display
				.lookupTextSize(textSizes, TextSizeKey.default_text_size));
		emailText.setId(R.id.about_screen_email_me_id);
		emailText.setGravity(Gravity.CENTER);
		// Without LinkMovementMethod the link would be drawn but taps on it would do nothing.
		emailText.setMovementMethod(LinkMovementMethod.getInstance());

		emailRow = new LinearLayout(launcher);
		emailRow.setOrientation(LinearLayout.HORIZONTAL);
		emailRowParams = new LinearLayout.LayoutParams(
				MATCH_PARENT, MATCH_PARENT);
		emailRowParams.setMargins(0,
				uiScale.scaleHeight(0.01f), 0, 0);
		emailRow.setGravity(Gravity.CENTER);
		emailRow.setLayoutParams(emailRowParams);

		emailRow.addView(emailText);
		emailRow.setVisibility(LinearLayout.INVISIBLE);

		/*
		 * BUTTON REFERENCES
		 */

		referencesButton = new CustomButton(launcher);
		referencesButton.setText(launcher.getResources().getString(
				R.string.references_button_text));
		referencesButton.setTypeface(primaryTypeface);
		referencesButton.setEnabledColour(Color.WHITE);
		referencesButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, launcher.display
				.lookupTextSize(textSizes, TextSizeKey.default_button_text_size));
		referencesButton.setId(R.id.graphics_button_id);
		// The three buttons all get scaleWidth(0.55f), so they line up at equal width in the
		// centered column.
		referencesButton.setWidth(uiScale.scaleWidth(0.55f));
		referencesButton.setOnClickListener(new ReferencesListener(launcher));

		referencesRow = new LinearLayout(launcher);
		referencesRow.setOrientation(LinearLayout.HORIZONTAL);
		referencesRowParams = new LinearLayout.LayoutParams(
				MATCH_PARENT, MATCH_PARENT);
		// Button rows use a 0.03f top gap, wider than the 0.01f between most of the text rows.
		referencesRowParams.setMargins(0,
				uiScale.scaleHeight(0.03f), 0, 0);
		referencesRow.setGravity(Gravity.CENTER);
		referencesRow.setLayoutParams(referencesRowParams);

		referencesRow.addView(referencesButton);
		referencesRow.setVisibility(LinearLayout.INVISIBLE);

		/*
		 * BUTTON GRAPHICS
		 */

		graphicsButton = new CustomButton(launcher);
		graphicsButton.setText(launcher.getResources().getString(
				R.string.graphics_button_text));
		graphicsButton.setTypeface(primaryTypeface);
		graphicsButton.setEnabledColour(Color.WHITE);
		graphicsButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, launcher.display
				.lookupTextSize(textSizes, TextSizeKey.default_button_text_size));
		graphicsButton.setId(R.id.graphics_button_id);
		graphicsButton.setWidth(uiScale.scaleWidth(0.55f));
		graphicsButton.setOnClickListener(new GraphicsCreditsListener(launcher));

		graphicsRow = new LinearLayout(launcher);
		graphicsRow.setOrientation(LinearLayout.HORIZONTAL);
		graphicsRowParams = new LinearLayout.LayoutParams(
				MATCH_PARENT, MATCH_PARENT);
		graphicsRowParams.setMargins(0,
				uiScale.scaleHeight(0.03f), 0, 0);
		graphicsRow.setGravity(Gravity.CENTER);
		graphicsRow.setLayoutParams(graphicsRowParams);

		graphicsRow.addView(graphicsButton);
		graphicsRow.setVisibility(LinearLayout.INVISIBLE);

		/*
		 * BUTTON THANKS TO
		 */

		thanksButton = new CustomButton(launcher);
		thanksButton.setText(launcher.getResources().getString(
				R.string.thanks_to_button_text));
		thanksButton.setTypeface(primaryTypeface);
		thanksButton.setEnabledColour(Color.WHITE);
		thanksButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, launcher.display
				.lookupTextSize(textSizes, TextSizeKey.default_button_text_size));
		thanksButton.setId(R.id.graphics_button_id);
		thanksButton.setWidth(uiScale.scaleWidth(0.55f));
		thanksButton.setOnClickListener(new ThanksToListener(launcher));

		thanksRow = new LinearLayout(launcher);
		thanksRow.setOrientation(LinearLayout.HORIZONTAL);
		thanksRowParams = new LinearLayout.LayoutParams(
				MATCH_PARENT, MATCH_PARENT);
		thanksRowParams.setMargins(0,
				uiScale.scaleHeight(0.03f), 0, 0);
		thanksRow.setGravity(Gravity.CENTER);
		thanksRow.setLayoutParams(thanksRowParams);

		thanksRow.addView(thanksButton);
		thanksRow.setVisibility(LinearLayout.INVISIBLE);

		/*
		 * BEGIN SCENE ASSEMBLY
		 */

		topLayout.addView(logoContainer);
		topLayout.addView(appNameRow);
		topLayout.addView(logoRow);
		topLayout.addView(copyrightRow);
		topLayout.addView(versionRow);
		topLayout.addView(trademarkRow);
		topLayout.addView(emailRow);
		topLayout.addView(referencesRow);
		topLayout.addView(graphicsRow);
		topLayout.addView(thanksRow);

		// Each construction attaches its own tree to rootLayout, so building a second AboutScreen
		// would add a second tree beside this one.
		launcher.rootLayout.addView(topLayout);

	}

	/* --------------- ACTIONS ------------------- */

	@Override
	public final void show() {
		super.show();

		/* * analytics * */
		tracker.set("&cd", screenName.toString());
		// A screen view hit goes out on every show, not once per construction.
		tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());

		/*
		 * MOVE ON TO MAIN PRESENTATION
		 */
		if (!launcher.purchases.adsRemoved) {
			logoContainer.setVisibility(LinearLayout.VISIBLE);
			AdManager adManager = launcher.adManager;
			// the banner request is built and loaded only once
			if (adManager.scoresRequest == null) {
				adManager.scoresRequest = AdManager.buildAdRequest();
				// loadAd starts the first fetch; later shows reuse the stored request and only
				// resume the banner.
				adManager.bannerScores.loadAd(adManager.scoresRequest);
			}
			// pauseBanners runs on every show, including after the first-time load above.
			adManager.pauseBanners();
			// resume comes after pauseBanners, so the scores banner ends up running whatever
			// pauseBanners stopped.
			adManager.bannerScores.resume();
		}

		// Each row must be made visible on its own, because a child left INVISIBLE stays hidden
		// even when its parent is VISIBLE.
		topLayout.setVisibility(LinearLayout.VISIBLE);
		appNameRow.setVisibility(LinearLayout.VISIBLE);
		logoRow.setVisibility(LinearLayout.VISIBLE);
		versionRow.setVisibility(LinearLayout.VISIBLE);
		copyrightRow.setVisibility(LinearLayout.VISIBLE);
		emailRow.setVisibility(LinearLayout.VISIBLE);
		trademarkRow.setVisibility(LinearLayout.VISIBLE);
		graphicsRow.setVisibility(LinearLayout.VISIBLE);
		referencesRow.setVisibility(LinearLayout.VISIBLE);
		thanksRow.setVisibility(LinearLayout.VISIBLE);

	}

	@Override
	public final void hideScreen() {
		// The container is only touched while ads are on, matching show(), which reveals it only
		// then.
		if (!launcher.purchases.adsRemoved) {
			logoContainer.setVisibility(LinearLayout.INVISIBLE);
		}
		// Hiding topLayout already hides everything under it; the rows below are also set back to
		// INVISIBLE, as at construction.
		topLayout.setVisibility(LinearLayout.INVISIBLE);
		appNameRow.setVisibility(LinearLayout.INVISIBLE);
		versionRow.setVisibility(LinearLayout.INVISIBLE);
		copyrightRow.setVisibility(LinearLayout.INVISIBLE);
		emailRow.setVisibility(LinearLayout.INVISIBLE);
		trademarkRow.setVisibility(LinearLayout.INVISIBLE);
		graphicsRow.setVisibility(LinearLayout.INVISIBLE);
		referencesRow.setVisibility(LinearLayout.INVISIBLE);
		thanksRow.setVisibility(LinearLayout.INVISIBLE);
	}

}
