/*
 * Builds and toggles a credits page: a centred vertical column holding an ad banner slot, a title,
 * two credit lines each followed by a tappable link, and an OK button. The constructor creates
 * every view once, leaves each row INVISIBLE and attaches the column to the launcher's root
 * layout, so the page is in the view tree from construction onward. show() records a screen view,
 * then reveals and loads the intro banner unless launcher.purchases.adsRemoved is set, then
 * reveals the rows. hideScreen() hides them again without detaching anything, so the pair can be
 * called repeatedly on the same instance.
 */
package com.selrara.ywam.android.screens;

import android.graphics.Color;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrara.ywam.android.AndroidLauncher;
import com.selrara.ywam.android.R;
import com.selrara.ywam.android.ads.AdManager;
import com.selrara.ywam.android.buttons.CustomButton;
import com.selrara.ywam.android.screen.ScreenCommon;
import com.selrara.ywam.android.screen.ScreenId;
import com.selrara.ywam.android.screen.ScreenMetrics;
import com.selrara.ywam.android.screen.TextSizeKey;
import com.selrara.ywam.android.ui.back.nested.NestedBackClickListener;
import com.selrara.ywam.display.ScreenDensity;
import com.google.android.gms.analytics.Tracker;

/**
 * Reference and Credits screen.
 */
public final class ReferencesCreditsScreen extends ScreenCommon {

	// activity
	private final AndroidLauncher launcher;

	// settings
	private final ScreenMetrics dimens;
	/**
	 * Density bucket read once from launcher.display and passed, with a TextSizeKey, to
	 * lookupTextSize for every text size on this screen.
	 */
	private final ScreenDensity density;

	// tracking
	private final Tracker tracker;

	// layout elements
	private RelativeLayout.LayoutParams topLayoutParams;
	/**
	 * Root column of this screen. It is the only view this class adds to launcher.rootLayout, and
	 * show() and hideScreen() toggle it together with each row.
	 */
	private LinearLayout topLayout6;
	
	/**
	 * Holds the shared bannerIntro ad view. It stays INVISIBLE until show() finds that adverts
	 * have not been removed.
	 */
	private RelativeLayout contentWrapper;
	private RelativeLayout.LayoutParams wrapperParams;
	
	/**
	 * Each line on the page below uses the same trio: a TextView or button, a horizontal
	 * LinearLayout row that centres it, and that row's LayoutParams carrying the vertical spacing.
	 */
	private TextView titleView;
	private LinearLayout titleRow;
	private LinearLayout.LayoutParams titleRowParams;
	
	private TextView firstCreditView;
	private LinearLayout firstCreditRow;
	private LinearLayout.LayoutParams firstCreditRowParams;
	
	private TextView firstCreditSiteView;
	private LinearLayout firstCreditSiteRow;
	private LinearLayout.LayoutParams firstCreditSiteRowParams;
	
	private TextView secondCreditView;
	private LinearLayout secondCreditRow;
	private LinearLayout.LayoutParams secondCreditRowParams;
	
	private TextView secondCreditSiteView;
	private LinearLayout secondCreditSiteRow;
	private LinearLayout.LayoutParams secondCreditSiteRowParams;
	
	private CustomButton okButton;
	private LinearLayout okRow;
	private LinearLayout.LayoutParams okRowParams;
	
	// -------------------------------------------------------------------------
	public ReferencesCreditsScreen(AndroidLauncher launcher) {
		
		super(launcher);
		
		// services
		this.launcher = launcher;
		
		// helpers
		this.dimens = launcher.display;
		this.density = launcher.display.density;
		
		// tracking
		this.tracker = launcher.getAppTracker();
		
		// current screen
		this.screenName = ScreenId.referencesCreditsScreen;
		
		// Views - top layout
		topLayoutParams = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// CENTER_HORIZONTAL places the column in the middle of the RelativeLayout root.
		// WRAP_CONTENT on both axes makes the column only as wide as its widest row.
		topLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		
		topLayout6 = new LinearLayout(launcher);
		// The id and the string tag carry the same name, so the column can be found with either
		// findViewById or findViewWithTag.
		topLayout6.setId(R.id.references_credits_screen_top_layout_id);
		topLayout6.setTag("references_credits_screen_top_layout_id");
		topLayout6.setOrientation(LinearLayout.VERTICAL);
		topLayout6.setLayoutParams(topLayoutParams);
		
		// Views - wrapper for google adverts	
		contentWrapper = new RelativeLayout(launcher);
		wrapperParams = 
		new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		wrapperParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		wrapperParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		contentWrapper.setLayoutParams(wrapperParams);
		// Android lets a view have only one parent, so bannerIntro must not already be attached
		// elsewhere when this constructor runs.
		contentWrapper.addView(launcher.adManager.bannerIntro);
		// INVISIBLE rather than GONE keeps the banner's space in the column, so the rows below do
		// not shift when show() reveals it.
		contentWrapper.setVisibility(View.INVISIBLE);
		
		// Views - title
		titleView = new TextView(launcher);		
		titleView.setText(launcher.getResources().getString(R.string.references_credits_title_text));
		titleView.setTypeface(primaryTypeface);		
		titleView.setTextColor(Color.CYAN);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 
				launcher.display.lookupTextSize(density, TextSizeKey.about_screen_application_name_text_size));
		titleView.setId(R.id.reference_credit_screen_application_name);
		titleView.setGravity(Gravity.CENTER);
		
		titleRow = new LinearLayout(launcher);
		titleRow.setOrientation(LinearLayout.HORIZONTAL);
		titleRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// The title gets a small top gap. Credit rows use larger gaps (0.05f) than link rows
		// (0.02f), so each link sits close to the credit line it belongs to.
		titleRowParams.setMargins(0, dimens.scaleHeight(0.03f), 0, 0);
		titleRow.setGravity(Gravity.CENTER);		
		titleRow.setLayoutParams(titleRowParams);
		titleRow.addView(titleView);
		// Every row starts INVISIBLE and only show() reveals it, so nothing on this page is drawn
		// until show() runs.
		titleRow.setVisibility(View.INVISIBLE);
		
		// Views - first credit
		firstCreditView = new TextView(launcher);
		firstCreditView.setText(launcher.getResources().getString(R.string.reference_credit_ken_loge_title_text));
		firstCreditView.setTypeface(primaryTypeface);		
		firstCreditView.setTextColor(Color.WHITE);
		firstCreditView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 
				launcher.display.lookupTextSize(density, TextSizeKey.default_text_size));
		firstCreditView.setId(R.id.reference_credit_screen_ken_log_general_credit);
		firstCreditView.setGravity(Gravity.CENTER);		
		
		firstCreditRow = new LinearLayout(launcher);
		firstCreditRow.setOrientation(LinearLayout.HORIZONTAL);
		firstCreditRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// Equal left and right margins keep the row's content centred while narrowing the space
		// the credit text can use.
		firstCreditRowParams.setMargins(
				dimens.scaleWidth(0.1f),
				dimens.scaleHeight(0.05f),
				dimens.scaleWidth(0.1f),
				0);
		firstCreditRow.setGravity(Gravity.CENTER);		
		firstCreditRow.setLayoutParams(firstCreditRowParams);
		firstCreditRow.addView(firstCreditView);
		firstCreditRow.setVisibility(View.INVISIBLE);
		
		// Views - first credit site
		firstCreditSiteView = new TextView(launcher);
		firstCreditSiteView.setTypeface(primaryTypeface);		
		firstCreditSiteView.setTextColor(Color.BLUE);
		firstCreditSiteView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 
				launcher.display.lookupTextSize(density, TextSizeKey.default_text_size));
		firstCreditSiteView.setId(R.id.reference_credit_screen_ken_log_site_credit);
		firstCreditSiteView.setGravity(Gravity.CENTER);		
		// fromHtml turns the anchor markup into text carrying a URL span. The visible words come
		// from a string resource, while the target address is fixed in code.
		firstCreditSiteView.setText(Html.fromHtml("<a href=\"" + 
				"http://wordlist.example/projects/open-word-list.html" + "\">" + 
				launcher.getString(R.string.reference_credit_ken_loge_site_link_text) +
				"</a>"));
		// The link colour governs the anchor text, which here is the whole string, so GREEN shows
		// rather than the BLUE text colour.
		firstCreditSiteView.setLinkTextColor(Color.GREEN);
		// Without a LinkMovementMethod the span is drawn but taps do nothing. getInstance returns
		// a shared instance, which the second link below reuses.
		firstCreditSiteView.setMovementMethod(LinkMovementMethod.getInstance());
			
		firstCreditSiteRow = new LinearLayout(launcher);
		firstCreditSiteRow.setOrientation(LinearLayout.HORIZONTAL);
		firstCreditSiteRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		firstCreditSiteRowParams.setMargins(
				dimens.scaleWidth(0.1f),
				dimens.scaleHeight(0.02f),
				dimens.scaleWidth(0.1f),
				0);
		firstCreditSiteRow.setGravity(Gravity.CENTER);		
		firstCreditSiteRow.setLayoutParams(firstCreditSiteRowParams);
		firstCreditSiteRow.addView(firstCreditSiteView);
		firstCreditSiteRow.setVisibility(View.INVISIBLE);
		
		// Views - second credit
		secondCreditView = new TextView(launcher);		
		secondCreditView.setText(launcher.getResources().getString(R.string.reference_credit_ross_beresford_title_text));
		secondCreditView.setTypeface(primaryTypeface);		
		secondCreditView.setTextColor(Color.WHITE);
		secondCreditView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 
				launcher.display.lookupTextSize(density, TextSizeKey.default_text_size));
		secondCreditView.setId(R.id.reference_credit_screen_ross_beresford_general_credit);
		secondCreditView.setGravity(Gravity.CENTER);		
		
		secondCreditRow = new LinearLayout(launcher);
		secondCreditRow.setOrientation(LinearLayout.HORIZONTAL);
		secondCreditRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		secondCreditRowParams.setMargins(
				dimens.scaleWidth(0.1f),
				dimens.scaleHeight(0.05f),
				dimens.scaleWidth(0.1f),
				0);
		secondCreditRow.setGravity(Gravity.CENTER);		
		secondCreditRow.setLayoutParams(secondCreditRowParams);
		secondCreditRow.addView(secondCreditView);
		secondCreditRow.setVisibility(View.INVISIBLE);
		
		// Views - second credit site
		secondCreditSiteView = new TextView(launcher);
		secondCreditSiteView.setTypeface(primaryTypeface);		
		secondCreditSiteView.setTextColor(Color.BLUE);
		secondCreditSiteView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 
				launcher.display.lookupTextSize(density, TextSizeKey.default_text_size));
		secondCreditSiteView.setId(R.id.reference_credit_screen_ross_beresford_site_credit_id);
		secondCreditSiteView.setGravity(Gravity.CENTER);		
		// Same construction as the first link: resource text inside an anchor, a green link
		// colour, and LinkMovementMethod so taps open the address.
		secondCreditSiteView.setText(Html.fromHtml("<a href=\"" + 
				"http://wordfinder.example/UKACD17.shtml" + "\">" + 
				launcher.getString(R.string.reference_credit_ross_beresford_site_link_text) +
				"</a>"));
		secondCreditSiteView.setLinkTextColor(Color.GREEN);
		secondCreditSiteView.setMovementMethod(LinkMovementMethod.getInstance());
			
		secondCreditSiteRow = new LinearLayout(launcher);
		secondCreditSiteRow.setOrientation(LinearLayout.HORIZONTAL);
		secondCreditSiteRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		secondCreditSiteRowParams.setMargins(
				dimens.scaleWidth(0.1f),
				dimens.scaleHeight(0.02f),
				dimens.scaleWidth(0.1f),
				0);
		secondCreditSiteRow.setGravity(Gravity.CENTER);		
		secondCreditSiteRow.setLayoutParams(secondCreditSiteRowParams);
		secondCreditSiteRow.addView(secondCreditSiteView);
		secondCreditSiteRow.setVisibility(View.INVISIBLE);
		
		// Views - Ok button
		okButton = new CustomButton(launcher);
		okButton.setText(launcher.getResources().getString(R.string.ok_button_text));
		okButton.setTypeface(primaryTypeface);		
		okButton.setEnabledColour(Color.WHITE);
		okButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 
				launcher.display.lookupTextSize(density, TextSizeKey.default_button_text_size));
		okButton.setId(R.id.graphics_button_id);
		okButton.setWidth(dimens.scaleWidth(0.2f));
		// click handler
		okButton.setOnClickListener(new NestedBackClickListener(launcher));
		
		okRow = new LinearLayout(launcher);
		okRow.setOrientation(LinearLayout.HORIZONTAL);
		okRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		okRowParams.setMargins(
				0,
				dimens.scaleHeight(0.05f),
				0,
				0);
		okRow.setGravity(Gravity.CENTER);		
		okRow.setLayoutParams(okRowParams);
		okRow.addView(okButton);
		okRow.setVisibility(View.INVISIBLE);
		
		// sort out the view heirachy
		topLayout6.addView(contentWrapper);
		topLayout6.addView(titleRow);
		topLayout6.addView(firstCreditRow);
		topLayout6.addView(firstCreditSiteRow);
		topLayout6.addView(secondCreditRow);
		topLayout6.addView(secondCreditSiteRow);
		topLayout6.addView(okRow);
		
		// Attaching in the constructor puts the page in the tree at once. After this, show() and
		// hideScreen() change only visibility, never attachment.
		launcher.rootLayout.addView(topLayout6);
		
	}		
	
	// -------------------------------------------------------------------------
	@Override
	public final void show() {
		
		super.show();
		
		// tracking - current screen
		tracker.set("&cd", screenName.toString());
        // The name is set on the tracker before the hit is built, so this screen-view hit is
        // reported under this screen's ScreenId. Reversing the two lines would send the hit under
        // whatever name was set before.
        tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
		
		// Views
		if ( ! launcher.purchases.adsRemoved ) {
			
			// This branch runs only while adverts are not removed. Otherwise the wrapper keeps its
			// INVISIBLE state from the constructor and no ad is requested.
			contentWrapper.setVisibility(View.VISIBLE);
			AdManager adManager = launcher.adManager;
			 // Reset the intro page banner on android
			if ( adManager.interstitialCredits == null) {
				// The request is cached in interstitialCredits, so bannerIntro loads once. On
				// later shows the null check fails and only the pause and resume below run.
				adManager.interstitialCredits = AdManager.buildAdRequest();
				adManager.bannerIntro.loadAd(
						adManager.interstitialCredits);
			}
			adManager.pauseBanners();
			// Resuming after pauseBanners means bannerIntro ends up running, whatever pauseBanners
			// has paused.
			adManager.bannerIntro.resume();
		}
		
		// Layouts
		topLayout6.setVisibility(View.VISIBLE);
		// Each row was created INVISIBLE, so every row must be switched on here. A new row added
		// to the column needs a matching line here and in hideScreen().
		titleRow.setVisibility(View.VISIBLE);
		firstCreditRow.setVisibility(View.VISIBLE);
		firstCreditSiteRow.setVisibility(View.VISIBLE);
		secondCreditRow.setVisibility(View.VISIBLE);
		secondCreditSiteRow.setVisibility(View.VISIBLE);
		okRow.setVisibility(View.VISIBLE);
	}
	
	// -------------------------------------------------------------------------
	@Override
	public final void hideScreen() {
		
		// Views
		if ( ! launcher.purchases.adsRemoved ) {
			
			// Mirrors the guard in show(), so the wrapper is only touched while adverts are still
			// enabled.
			contentWrapper.setVisibility(View.INVISIBLE);
		}
		
		// Layout
		topLayout6.setVisibility(View.INVISIBLE);
		// Views are hidden with INVISIBLE, not removed, so the next show() reuses them without
		// rebuilding.
		titleRow.setVisibility(View.INVISIBLE);
		firstCreditRow.setVisibility(View.INVISIBLE);
		firstCreditSiteRow.setVisibility(View.INVISIBLE);
		secondCreditRow.setVisibility(View.INVISIBLE);
		secondCreditSiteRow.setVisibility(View.INVISIBLE);
		okRow.setVisibility(View.INVISIBLE);
	}
}
