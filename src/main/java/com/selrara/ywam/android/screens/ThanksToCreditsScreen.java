/*
 * Builds a credits page as one vertical LinearLayout of stacked rows: an ad banner holder, a cyan
 * title, two white text rows, a clickable link and an OK button. The layout is attached to the
 * launcher's root layout. Text sizes come from lookupTextSize for the display density. Margins and
 * the button width are fractions passed to the launcher's ScreenMetrics, so spacing follows the
 * screen size. Each show() first runs ScreenCommon's show() and reports a screen view under
 * screenName. Unless ads were removed, it then loads the shared banner on first use and resumes
 * it. The OK button hands control to a BackClickListener.
 */
package com.selrara.ywam.android.screens;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

import android.graphics.Color;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrara.ywam.android.AndroidLauncher;
import com.selrara.ywam.android.R;
import com.selrara.ywam.android.ads.AdManager;
import com.selrara.ywam.android.buttons.CustomButton;
import com.selrara.ywam.android.ui.back.BackClickListener;
import com.selrara.ywam.android.screen.ScreenCommon;
import com.selrara.ywam.android.screen.ScreenId;
import com.selrara.ywam.android.screen.ScreenMetrics;
import com.selrara.ywam.android.screen.TextSizeKey;
import com.selrara.ywam.display.ScreenDensity;
import com.google.android.gms.analytics.Tracker;

/**
 * Credits screen whose whole view tree is built once in the constructor and attached to the root
 * layout. Every row starts INVISIBLE, show() reveals it and hideScreen() hides it again, so the
 * views are toggled rather than rebuilt.
 */
public final class ThanksToCreditsScreen extends ScreenCommon {

	// variables that are initialized in the constructor
	private final AndroidLauncher launcher;
	/**
	 * Display helper from the launcher; scaleWidth and scaleHeight turn the fractions below into
	 * the int margins and width the views need.
	 */
	private final ScreenMetrics metrics;
	/**
	 * Density of the same display, passed to every lookupTextSize call so each text size is chosen
	 * for it.
	 */
	private final ScreenDensity density;
	/**
	 * Analytics tracker from the launcher; show() sets the screen name on it and sends one
	 * screen-view hit per call.
	 */
	private final Tracker tracker ;

	/**
	 * Wrap-content params centred horizontally; these RelativeLayout rules take effect only if
	 * rootLayout lays its children out as a RelativeLayout.
	 */
	private RelativeLayout.LayoutParams topParams ;
	/**
	 * Vertical column holding every row; the order of addView calls at the end of the constructor
	 * fixes the top-to-bottom order on screen.
	 */
	private LinearLayout topLayout ;
	
	private RelativeLayout 			adWrapper ;
	private RelativeLayout.LayoutParams adParams;
	
	private TextView titleText ;
	private LinearLayout titleRow ;
	private LinearLayout.LayoutParams titleRowParams ;
	
	private TextView nameText ;
	private LinearLayout nameRow ;
	private LinearLayout.LayoutParams nameRowParams ;

	private TextView catText ;
	private LinearLayout catRow ;
	private LinearLayout.LayoutParams catRowParams ;
	
	private TextView linkText;
	private LinearLayout linkRow ;
	private LinearLayout.LayoutParams linkRowParams ;
	
	private CustomButton okButton ; 
	private LinearLayout buttonRow ;
	private LinearLayout.LayoutParams buttonRowParams ;	
	
	/**
	 * Reads the display, tracker, ad manager and rootLayout from the launcher, so all must exist
	 * before this screen is built.
	 */
	public ThanksToCreditsScreen(final AndroidLauncher launcher) {
		super(launcher);
		this.launcher = launcher;
		this.metrics = this.launcher.display;
		this.density = this.launcher.display.density;
		this.tracker = this.launcher.getAppTracker();
		
		// show() sends screenName as the analytics screen name, so it must be set before the first
		// show().
		screenName = ScreenId.thanksToCreditsScreen;
		
		topParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
			    RelativeLayout.LayoutParams.WRAP_CONTENT);
		topParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		
		topLayout = new LinearLayout(launcher);
		// Both an id and a string tag are set, so the column can be found by findViewById or by
		// findViewWithTag.
		topLayout.setId(R.id.thanks_to_credits_screen_top_layout_id);
		topLayout.setTag("thanks_to_credits_screen_top_layout_id");
		topLayout.setOrientation(LinearLayout.VERTICAL);
		topLayout.setLayoutParams(topParams);			
	
		adWrapper 				= new RelativeLayout(launcher);
		adParams 	= new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
			    RelativeLayout.LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);	
		adWrapper.setLayoutParams(adParams);
		// A view may have only one parent, so bannerLose must not already sit in another layout
		// here, or addView throws IllegalStateException.
		adWrapper.addView(this.launcher.adManager.bannerLose);				
		// INVISIBLE rather than GONE, so the holder keeps its layout space while hidden.
		adWrapper.setVisibility(View.INVISIBLE);;
		
		titleText 			= new TextView(launcher);
		titleText.setText(launcher.getResources().getString(R.string.thanks_to_title_credit_text));
		titleText.setTypeface(primaryTypeface);
		titleText.setTextColor(Color.CYAN);
		titleText.setTextSize(COMPLEX_UNIT_SP, this.launcher.display.
				lookupTextSize(this.density, TextSizeKey.about_screen_application_name_text_size));
		titleText.setId(R.id.thank_to_title_credit_id);
		titleText.setGravity (Gravity.CENTER);
	
		
		titleRow 				= new LinearLayout(launcher);
		titleRow.setOrientation(LinearLayout.HORIZONTAL);
		// MATCH_PARENT width lets the CENTER gravity below centre the title across the full
		// column.
		titleRowParams 		= new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// only adjust top, as we want it to span the whole horizontal
		titleRowParams.setMargins(0, metrics.scaleHeight(0.03f), 0, 0);
		titleRow.setGravity(Gravity.CENTER);
		titleRow.setLayoutParams(titleRowParams);
		titleRow.addView(titleText);
		titleRow.setVisibility(View.INVISIBLE);

		nameText 			= new TextView(launcher);
		nameText.setText(launcher.getResources().getString(R.string.thanks_to_cathie_name_text));
		nameText.setTypeface(primaryTypeface);
		nameText.setTextColor(Color.WHITE);
		nameText.setTextSize(COMPLEX_UNIT_SP, this.launcher.display.
			lookupTextSize(this.density, TextSizeKey.default_text_size));
		nameText.setId(R.id.thanks_to_generic_person_name_id);
		nameText.setGravity (Gravity.CENTER);

		nameRow 				= new LinearLayout(launcher);
		nameRow.setOrientation(LinearLayout.HORIZONTAL);
		nameRowParams 		= new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// Side margins of 0.1 of the width narrow the row so its text wraps inside the middle of
		// the screen, with 0.05 of the height above it.
		nameRowParams.setMargins(
				metrics.scaleWidth(0.1f), metrics.scaleHeight(0.05f), 
				metrics.scaleWidth(0.1f), 0);
		nameRow.setGravity(Gravity.CENTER);
		nameRow.setLayoutParams(nameRowParams);
		nameRow.addView(nameText);
		nameRow.setVisibility(View.INVISIBLE);

		catText 			= new TextView(launcher);
		catText.setText(launcher.getResources().getString(R.string.thanks_to_cat_name_text));
		catText.setTypeface(primaryTypeface);
		catText.setTextColor(Color.WHITE);
		catText.setTextSize(COMPLEX_UNIT_SP, this.launcher.display.
			lookupTextSize(this.density, TextSizeKey.default_text_size));
		catText.setId(R.id.thanks_to_cat_id);
		catText.setGravity (Gravity.CENTER);

		catRow				= new LinearLayout(launcher);
		catRow.setOrientation(LinearLayout.HORIZONTAL);
		catRowParams 		= new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		catRowParams.setMargins(
				metrics.scaleWidth(0.1f), metrics.scaleHeight(0.05f), 
				metrics.scaleWidth(0.1f), 0);
		catRow.setGravity(Gravity.CENTER);
		catRow.setLayoutParams(catRowParams);
		catRow.addView(catText);
		catRow.setVisibility(View.INVISIBLE);

		linkText 			= new TextView(launcher);
		linkText.setTypeface(primaryTypeface);
		linkText.setTextColor(Color.BLUE);
		// Text Size
		linkText.setTextSize(COMPLEX_UNIT_SP, this.launcher.display.
			lookupTextSize(this.density, TextSizeKey.default_text_size));
		linkText.setId(R.id.thanks_to_generic_person_link_id);
		linkText.setGravity (Gravity.CENTER);
		// Clickable link to the credited site
		String tmpString = "<a href=\"http://credits-site.example\">" +  
				launcher.getString(R.string.thanks_to_cat_site_link_text) + 
				"</a>";
		// fromHtml turns the anchor into a link span over the label from resources.
		linkText.setText(Html.fromHtml(tmpString));
		// Link spans draw in this colour; the BLUE set above applies only to text outside the
		// link.
		linkText.setLinkTextColor(Color.GREEN);
		// Without this movement method the span is drawn but taps on it do nothing.
		linkText.setMovementMethod(LinkMovementMethod.getInstance());
		
		linkRow 				= new LinearLayout(launcher);
		linkRow.setOrientation(LinearLayout.HORIZONTAL);
		linkRowParams 		= new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		linkRowParams.setMargins(
				metrics.scaleWidth(0.1f), metrics.scaleHeight(0.02f), 
				metrics.scaleWidth(0.1f), 0);
		linkRow.setGravity(Gravity.CENTER);
		linkRow.setLayoutParams(linkRowParams);
		linkRow.addView(linkText);
		linkRow.setVisibility(View.INVISIBLE);
		
		okButton 		= new CustomButton(launcher);
		okButton.setText (launcher.getResources().getString(R.string.ok_button_text));
		okButton.setTypeface(primaryTypeface);		
		okButton.setEnabledColour(Color.WHITE);
		okButton.setTextSize(COMPLEX_UNIT_SP, this.launcher.display.
			lookupTextSize(this.density, TextSizeKey.default_button_text_size));
		okButton.setId(R.id.graphics_button_id);
		// width 
		okButton.setWidth(
				metrics.scaleWidth(0.2f) );
		// OK is handled entirely by BackClickListener; this class has no close logic of its own.
		okButton.setOnClickListener(new BackClickListener(launcher));	
		
		buttonRow 				= new LinearLayout(launcher);
		buttonRow.setOrientation(LinearLayout.HORIZONTAL);
		buttonRowParams 		= new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// only adjust top, as we want it to span the whole horizontal
		buttonRowParams.setMargins(0, metrics.scaleHeight(0.05f), 0, 0);
		buttonRow.setGravity(Gravity.CENTER);
		buttonRow.setLayoutParams(buttonRowParams);
		buttonRow.addView(okButton);
		buttonRow.setVisibility(View.INVISIBLE);
		
		// Add everything to the screen
		topLayout.addView(adWrapper);	
		topLayout.addView(titleRow);
		topLayout.addView(nameRow);
		topLayout.addView(catRow);
		topLayout.addView(linkRow);
		topLayout.addView(buttonRow);
		
		// From here the tree lives in rootLayout, but with every child INVISIBLE nothing shows
		// until show().
		launcher.rootLayout.addView(topLayout);
			
	}
	
	@Override
	public void show() {		
		super.show();
		// &cd is the screen-name field of an analytics hit; once set on the tracker it stays for
		// later hits, so the empty ScreenViewBuilder hit carries it.
		tracker.set("&cd", screenName.toString());
		tracker.send(
				new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
		// Ads are shown only while they have not been removed
		if (!launcher.purchases.adsRemoved){
			adWrapper.setVisibility(View.VISIBLE);
			AdManager  	 	adManager =  	launcher.adManager;
			// Build the request and load the banner only once
			if (adManager.interstitialIntro==null){
				adManager.interstitialIntro = AdManager.buildAdRequest();
				adManager.bannerLose.loadAd(adManager.interstitialIntro);
			}
			// Destroy banners
			adManager.pauseBanners();
			// Show banner
			adManager.bannerLose.resume();
		}
		// The column itself is made visible too, since hideScreen() hides it as well as the rows.
		topLayout.setVisibility(View.VISIBLE);
		
		titleRow.setVisibility(View.VISIBLE);
		
		nameRow.setVisibility(View.VISIBLE);
		catRow.setVisibility(View.VISIBLE);
		linkRow.setVisibility(View.VISIBLE);
		buttonRow.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideScreen() {
		// Hide top level layout
		if (!launcher.purchases.adsRemoved){
			adWrapper.setVisibility(View.INVISIBLE);
		}
		// LinearLayout.INVISIBLE is View.INVISIBLE inherited, so this hides the column and
		// everything in it.
		topLayout.setVisibility(LinearLayout.INVISIBLE);
  	  
		titleRow.setVisibility(View.INVISIBLE);
		
		nameRow.setVisibility(View.INVISIBLE);
		catRow.setVisibility(View.INVISIBLE);
		linkRow.setVisibility(View.INVISIBLE);
		buttonRow.setVisibility(View.INVISIBLE);
	  }	
	
}
