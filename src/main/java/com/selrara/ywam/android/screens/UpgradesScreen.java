/*
 * Builds a store page for four upgrades as one vertical LinearLayout attached to the launcher's
 * root layout. An ad banner holder sits on top, and each upgrade gets a centred CustomButton row
 * followed by a white description row. Each button label is a string resource, with " : " and a
 * stored string appended when the map from launcher.getScores() holds one under that upgrade's
 * key. Each button has its own click listener built on the launcher. On each show() the screen
 * reports a screen view and, unless ads were removed, loads the banner once and resumes it. It
 * then reveals every row and disables the buttons of upgrades already purchased or unlocked.
 */
package com.selrara.ywam.android.screens;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrara.ywam.android.AndroidLauncher;
import com.selrara.ywam.android.R;
import com.selrara.ywam.android.ads.AdManager;
import com.selrara.ywam.android.buttons.CustomButton;
import com.selrara.ywam.android.listeners.screens.ExtraRowClickListener;
import com.selrara.ywam.android.listeners.screens.FourTubesClickListener;
import com.selrara.ywam.android.listeners.screens.SapperClickListener;
import com.selrara.ywam.android.listeners.screens.SpiesInTheCampOneClickListener;
import com.selrara.ywam.android.screen.ScreenCommon;
import com.selrara.ywam.android.screen.ScreenId;
import com.selrara.ywam.android.screen.ScreenMetrics;
import com.selrara.ywam.android.screen.TextSizeKey;
import com.selrara.ywam.display.ScreenDensity;
import com.google.android.gms.analytics.Tracker;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Upgrades store screen with four entries, each a button row followed by a description row. Like
 * the credits screen, it is built once and toggled between INVISIBLE and VISIBLE by hideScreen()
 * and show().
 */
public final class UpgradesScreen extends ScreenCommon {

	// variables that are initialized in the constructor
	private final AndroidLauncher launcher;
	/**
	 * Map read once in the constructor and may be null, in which case every button gets its bare
	 * label; a ConcurrentHashMap holds no null values, so get() returning null means the key is
	 * absent.
	 */
	private ConcurrentHashMap<String, String> purchases;
	/**
	 * Display helper whose scaleWidth and scaleHeight turn the fractions below into int margins
	 * and button widths.
	 */
	private final ScreenMetrics metrics;
	/**
	 * Density of the same display, used in every lookupTextSize call here.
	 */
	private final ScreenDensity density;
	/**
	 * Analytics tracker; show() sets the screen name on it and sends one screen-view hit per call.
	 */
	private final Tracker tracker ;
	
	/**
	 * Wrap-content params centred horizontally; these rules take effect only if rootLayout is laid
	 * out as a RelativeLayout.
	 */
	private RelativeLayout.LayoutParams topParams ;
	/**
	 * Vertical column holding the holder and all eight rows; the addView order at the end of the
	 * constructor is the on-screen order.
	 */
	private LinearLayout screenLayout;
	
	/**
	 * Holds the launcher's bannerCredits view; show() reveals it only while ads are on, and
	 * hideScreen() hides it unconditionally.
	 */
	private RelativeLayout listContainer;
	private RelativeLayout.LayoutParams listContainerParams;
	
	/**
	 * The four buttons are public, so other code can reach them; within this class their text is
	 * set only in the constructor and their enabled state only in show().
	 */
	public  CustomButton extraRowButton ; 
	private LinearLayout extraRowRow ;
	private LinearLayout.LayoutParams extraRowRowParams ;	
	
	private TextView extraRowDescription ; 
	private LinearLayout extraRowDescriptionRow ;
	private LinearLayout.LayoutParams extraRowDescriptionRowParams ;	
	
	public  CustomButton fourTubesButton ; 
	private LinearLayout fourTubesRow ;
	private LinearLayout.LayoutParams fourTubesRowParams ;
	
	private TextView fourTubesDescription ; 
	private LinearLayout fourTubesDescriptionRow ;
	private LinearLayout.LayoutParams fourTubesDescriptionRowParams ;
	
	public  CustomButton sapperButton ; 
	private LinearLayout sapperRow ;
	private LinearLayout.LayoutParams sapperRowParams ;
	
	private TextView sapperDescription ; 
	private LinearLayout sapperDescriptionRow ;
	private LinearLayout.LayoutParams sapperDescriptionRowParams ;	

	public  CustomButton spiesButton ; 
	private LinearLayout spiesRow ;
	private LinearLayout.LayoutParams spiesRowParams ;
	
	private TextView spiesDescription ; 
	private LinearLayout spiesDescriptionRow ;
	private LinearLayout.LayoutParams spiesDescriptionRowParams ;

	
	/**
	 * Reads the display, tracker, ad manager, getScores() map and rootLayout from the launcher, so
	 * all must exist before this screen is built.
	 */
	public UpgradesScreen(final AndroidLauncher launcher) {
		super(launcher);
		
		this.launcher 	= launcher;
		this.purchases	= this.launcher.getScores();
		this.metrics 	= this.launcher.display;
		this.density	= this.launcher.display.density;
		this.tracker 	= this.launcher.getAppTracker();
		
		screenName = ScreenId.upgradesScreen;
		
		topParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
			    RelativeLayout.LayoutParams.WRAP_CONTENT);
		topParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		
		screenLayout = new LinearLayout(this.launcher);
		screenLayout.setId(R.id.upgrades_screen_top_layout_id);
		screenLayout.setTag("upgrades_screen_top_layout_id");
		screenLayout.setOrientation(LinearLayout.VERTICAL);
		screenLayout.setLayoutParams(topParams);	
		
		listContainer 				= new RelativeLayout(this.launcher);
		listContainerParams 	= new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
			    RelativeLayout.LayoutParams.WRAP_CONTENT);
		listContainerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		listContainerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		listContainer.setLayoutParams(listContainerParams);
		// bannerCredits must have no parent yet, since Android allows a view only one parent and
		// addView throws IllegalStateException otherwise.
		listContainer.addView(this.launcher.adManager.bannerCredits);
		
		/* hidden until the screen is shown */
		listContainer.setVisibility(View.INVISIBLE);
		
		extraRowButton = new CustomButton(this.launcher);
		// Label choice has three cases: a null map or a missing key both give the bare label,
		// while a present key gives label + " : " + value. For example, a stored value "X" yields
		// "<label> : X".
		if (purchases != null) {
			// Each button reads its own literal key; a value stored after construction does not
			// change this text, because the lookup happens only here.
			String tmpString = purchases.get("com.selrara.ywam.extrarow");
			if (tmpString != null) {
				extraRowButton.setText (
						launcher.getResources().getString(R.string.upgrades_screen_extra_row_text) 
						+ " : " + tmpString);
			} else {
				extraRowButton.setText (
						launcher.getResources().getString(R.string.upgrades_screen_extra_row_text));
			}
		} else {
			extraRowButton.setText (
				launcher.getResources().getString(R.string.upgrades_screen_extra_row_text));
		}
		extraRowButton.setTypeface(primaryTypeface);		
		extraRowButton.setEnabledColour(Color.WHITE);
		extraRowButton.setTextSize(COMPLEX_UNIT_SP, this.launcher.display.
			lookupTextSize(this.density, TextSizeKey.default_button_text_size));
		extraRowButton.setId(R.id.upgrades_screen_extra_row_button_id);
		// Every button is 0.45 of the screen width, so the four form a column of equal-width
		// buttons.
		extraRowButton.setWidth(
			metrics.scaleWidth(0.45f));
		extraRowButton.setGravity(Gravity.CENTER);		
		// The click goes to a listener built on the launcher; this class adds no purchase logic of
		// its own.
		extraRowButton.setOnClickListener(new ExtraRowClickListener(this.launcher));
		
		extraRowRow = new LinearLayout(this.launcher);
		extraRowRow.setOrientation(LinearLayout.HORIZONTAL);
		// MATCH_PARENT width plus CENTER gravity keeps the button centred across the whole column.
		extraRowRowParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// only adjust top, as we want it to span the whole horizontal
		extraRowRowParams.setMargins(0, metrics.scaleHeight(0.06f), 0, 0);
		extraRowRow.setGravity(Gravity.CENTER);
		extraRowRow.setLayoutParams(extraRowRowParams);
		extraRowRow.addView(extraRowButton);
		// Set visibility to invisible until we want to display row
		extraRowRow.setVisibility(View.INVISIBLE);
		
		extraRowDescription 		= new TextView(this.launcher);
		extraRowDescription.setText(
				launcher.getResources().getString(
						R.string.upgrades_screen_extra_row_description_text));
		extraRowDescription.setTypeface(primaryTypeface);
		
		extraRowDescription.setTextColor(Color.WHITE);		
		extraRowDescription.setTextSize(COMPLEX_UNIT_SP, this.launcher.display.
			lookupTextSize(this.density, TextSizeKey.default_text_size));
		extraRowDescription.setId(R.id.upgrades_screen_extra_row_description_id);
		extraRowDescription.setGravity (Gravity.CENTER);	
		
		extraRowDescriptionRow 				= new LinearLayout(this.launcher);
		extraRowDescriptionRow.setOrientation(LinearLayout.HORIZONTAL);
		extraRowDescriptionRowParams 		= new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// Side margins of 0.08 of the width narrow the description so its text wraps inside the
		// screen, and the 0.01 top margin keeps it close under its button.
		extraRowDescriptionRowParams.setMargins(
				metrics.scaleWidth(0.08f), metrics.scaleHeight(0.01f), 
				metrics.scaleWidth(0.08f), 0);
		extraRowDescriptionRow.setGravity(Gravity.CENTER);
		extraRowDescriptionRow.setLayoutParams(extraRowDescriptionRowParams);
		extraRowDescriptionRow.addView(extraRowDescription);
		// Set visibility to invisible until we want to display row
		extraRowDescriptionRow.setVisibility(View.INVISIBLE);	
		
		// Same three-case label scheme as the extra-row button, keyed by
		// com.selrara.ywam.fourtubes.
		fourTubesButton = new CustomButton(this.launcher);
		if (purchases != null) {
			String tmpString = purchases.get("com.selrara.ywam.fourtubes");
			if (tmpString != null) {
				fourTubesButton.setText (
						launcher.getResources().getString(
								R.string.upgrades_screen_four_tubes_button_text) 
						+ " : " + tmpString);
			} else {
				fourTubesButton.setText (
						launcher.getResources().getString(
								R.string.upgrades_screen_four_tubes_button_text));
			}
		} else {
			fourTubesButton.setText (
					launcher.getResources().getString(
							R.string.upgrades_screen_four_tubes_button_text));
		}		
		fourTubesButton.setTypeface(primaryTypeface);		
		fourTubesButton.setEnabledColour(Color.WHITE);
		fourTubesButton.setTextSize(COMPLEX_UNIT_SP, this.launcher.display.
			lookupTextSize(this.density, TextSizeKey.default_button_text_size));
		fourTubesButton.setId(R.id.upgrades_screen_four_tubes_button_id);
		fourTubesButton.setWidth(
			metrics.scaleWidth(0.45f));
		fourTubesButton.setGravity(Gravity.CENTER);		
		fourTubesButton.setOnClickListener(new FourTubesClickListener(this.launcher));	

		fourTubesRow = new LinearLayout(this.launcher);
		fourTubesRow.setOrientation(LinearLayout.HORIZONTAL);
		// The 0.04 top gap set below separates this entry from the description above; only the
		// first button uses 0.06.
		fourTubesRowParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// only adjust top, as we want it to span the whole horizontal
		fourTubesRowParams.setMargins(0, metrics.scaleHeight(0.04f), 0, 0);
		fourTubesRow.setGravity(Gravity.CENTER);
		fourTubesRow.setLayoutParams(fourTubesRowParams);
		fourTubesRow.addView(fourTubesButton);
		// Set visibility to invisible until we want to display row
		fourTubesRow.setVisibility(View.INVISIBLE);
		
		fourTubesDescription 		= new TextView(this.launcher);
		fourTubesDescription.setText(
				launcher.getResources().getString(
						R.string.upgrades_screen_four_tubes_description_text));
		fourTubesDescription.setTypeface(primaryTypeface);
		
		fourTubesDescription.setTextColor(Color.WHITE);			
		fourTubesDescription.setTextSize(COMPLEX_UNIT_SP, this.launcher.display.
			lookupTextSize(this.density, TextSizeKey.default_text_size));
		fourTubesDescription.setId(R.id.upgrades_screen_four_tubes_description_id);
		fourTubesDescription.setGravity (Gravity.CENTER);	
		
		fourTubesDescriptionRow 				= new LinearLayout(this.launcher);
		fourTubesDescriptionRow.setOrientation(LinearLayout.HORIZONTAL);
		fourTubesDescriptionRowParams 		= new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// Same 0.08 side and 0.01 top margins as every description row, so the four entries line
		// up.
		fourTubesDescriptionRowParams.setMargins(
				metrics.scaleWidth(0.08f), metrics.scaleHeight(0.01f), 
				metrics.scaleWidth(0.08f), 0);
		fourTubesDescriptionRow.setGravity(Gravity.CENTER);
		fourTubesDescriptionRow.setLayoutParams(fourTubesDescriptionRowParams);
		fourTubesDescriptionRow.addView(fourTubesDescription);
		// Set visibility to invisible until we want to display row
		fourTubesDescriptionRow.setVisibility(View.INVISIBLE);	
		
		// Same label scheme again, keyed by com.selrara.ywam.sapper.
		sapperButton = new CustomButton(this.launcher);
		if (purchases != null) {
			String tmpString = purchases.get("com.selrara.ywam.sapper");
			if (tmpString != null) {
				sapperButton.setText (
						launcher.getResources().getString(
								R.string.upgrades_screen_sapper_text) + " : " + tmpString);
			} else {
				sapperButton.setText (
						launcher.getResources().getString(
								R.string.upgrades_screen_sapper_text));
			}
		} else {
			sapperButton.setText (
					launcher.getResources().getString(
							R.string.upgrades_screen_sapper_text));
		}		
		sapperButton.setTypeface(primaryTypeface);		
		sapperButton.setEnabledColour(Color.WHITE);
		sapperButton.setTextSize(COMPLEX_UNIT_SP, this.launcher.display.
			lookupTextSize(this.density, TextSizeKey.default_button_text_size));
		sapperButton.setId(R.id.upgrades_screen_sapper_button_id);
		sapperButton.setWidth(
			metrics.scaleWidth(0.45f));
		sapperButton.setGravity(Gravity.CENTER);		
		sapperButton.setOnClickListener(new SapperClickListener(this.launcher));		
			
		sapperRow = new LinearLayout(this.launcher);
		sapperRow.setOrientation(LinearLayout.HORIZONTAL);
		sapperRowParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// only adjust top, as we want it to span the whole horizontal
		sapperRowParams.setMargins(0, metrics.scaleHeight(0.04f), 0, 0);
		sapperRow.setGravity(Gravity.CENTER);
		sapperRow.setLayoutParams(sapperRowParams);
		sapperRow.addView(sapperButton);
		// Set visibility to invisible until we want to display row
		sapperRow.setVisibility(View.INVISIBLE);	
		
		sapperDescription 		= new TextView(this.launcher);
		sapperDescription.setText(
				launcher.getResources().getString(
						R.string.upgrades_screen_sapper_description_text));
		sapperDescription.setTypeface(primaryTypeface);
		
		sapperDescription.setTextColor(Color.WHITE);		
		sapperDescription.setTextSize(COMPLEX_UNIT_SP, this.launcher.display.
			lookupTextSize(this.density, TextSizeKey.default_text_size));
		sapperDescription.setId(R.id.upgrades_screen_sapper_description_id);
		sapperDescription.setGravity (Gravity.CENTER);	
		
		sapperDescriptionRow 				= new LinearLayout(this.launcher);
		sapperDescriptionRow.setOrientation(LinearLayout.HORIZONTAL);
		sapperDescriptionRowParams 		= new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		sapperDescriptionRowParams.setMargins(
				metrics.scaleWidth(0.08f), metrics.scaleHeight(0.01f), 
				metrics.scaleWidth(0.08f), 0);
		sapperDescriptionRow.setGravity(Gravity.CENTER);
		sapperDescriptionRow.setLayoutParams(sapperDescriptionRowParams);
		sapperDescriptionRow.addView(sapperDescription);
		// Set visibility to invisible until we want to display row
		sapperDescriptionRow.setVisibility(View.INVISIBLE);	
		
		// Same label scheme again, keyed by com.selrara.ywam.spiesinthecampone.
		spiesButton = new CustomButton(this.launcher);
		if (purchases != null) {
			String tmpString = purchases.get("com.selrara.ywam.spiesinthecampone");
			if (tmpString != null) {
				spiesButton.setText (
						launcher.getResources().getString(
								R.string.upgrades_screen_spies_in_the_camp_one_text) 
						+ " : " + tmpString);
			} else {
				spiesButton.setText (
						launcher.getResources().getString(
								R.string.upgrades_screen_spies_in_the_camp_one_text));
			}
		} else {
			spiesButton.setText (
					launcher.getResources().getString(
							R.string.upgrades_screen_spies_in_the_camp_one_text));
		}		
		spiesButton.setTypeface(primaryTypeface);		
		spiesButton.setEnabledColour(Color.WHITE);
		spiesButton.setTextSize(COMPLEX_UNIT_SP, this.launcher.display.
			lookupTextSize(this.density, TextSizeKey.default_button_text_size));
		spiesButton.setId(R.id.upgrades_screen_spies_in_the_camp_one_button_id);
		spiesButton.setWidth(
			metrics.scaleWidth(0.45f));
		spiesButton.setGravity(Gravity.CENTER);		
		spiesButton.setOnClickListener(new SpiesInTheCampOneClickListener(this.launcher));		
			
		spiesRow = new LinearLayout(this.launcher);
		spiesRow.setOrientation(LinearLayout.HORIZONTAL);
		spiesRowParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// only adjust top, as we want it to span the whole horizontal
		spiesRowParams.setMargins(0, metrics.scaleHeight(0.04f), 0, 0);
		spiesRow.setGravity(Gravity.CENTER);
		spiesRow.setLayoutParams(spiesRowParams);
		spiesRow.addView(spiesButton);
		// Set visibility to invisible until we want to display row
		spiesRow.setVisibility(View.INVISIBLE);	

		spiesDescription 		= new TextView(this.launcher);
		spiesDescription.setText(
				launcher.getResources().getString(
						R.string.upgrades_screen_spies_one_description_text));
		spiesDescription.setTypeface(primaryTypeface);
		
		spiesDescription.setTextColor(Color.WHITE);		
		spiesDescription.setTextSize(COMPLEX_UNIT_SP, this.launcher.display.
			lookupTextSize(this.density, TextSizeKey.default_text_size));
		spiesDescription.setId(R.id.upgrades_screen_spies_one_description_id);
		spiesDescription.setGravity (Gravity.CENTER);	
		
		spiesDescriptionRow 				= new LinearLayout(this.launcher);
		spiesDescriptionRow.setOrientation(LinearLayout.HORIZONTAL);
		spiesDescriptionRowParams 		= new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		spiesDescriptionRowParams.setMargins(
				metrics.scaleWidth(0.08f), metrics.scaleHeight(0.01f), 
				metrics.scaleWidth(0.08f), 0);
		spiesDescriptionRow.setGravity(Gravity.CENTER);
		spiesDescriptionRow.setLayoutParams(spiesDescriptionRowParams);
		spiesDescriptionRow.addView(spiesDescription);
		// Set visibility to invisible until we want to display row
		spiesDescriptionRow.setVisibility(View.INVISIBLE);	
		
		// The holder comes first, then each button row directly above its own description row;
		// changing this order moves entries on screen.
		screenLayout.addView(listContainer);		
		screenLayout.addView(extraRowRow);
		screenLayout.addView(extraRowDescriptionRow);
		screenLayout.addView(fourTubesRow);
		screenLayout.addView(fourTubesDescriptionRow);
		screenLayout.addView(sapperRow);
		screenLayout.addView(sapperDescriptionRow);
		screenLayout.addView(spiesRow);
		screenLayout.addView(spiesDescriptionRow);
		
		// From here the tree lives in rootLayout, but with every child INVISIBLE nothing shows
		// until show().
		this.launcher.rootLayout.addView(screenLayout);
			
	}

	@Override
    public void show () {
        super.show();
        // &cd is the screen-name field of an analytics hit; once set on the tracker it stays for
        // later hits, so the empty ScreenViewBuilder hit carries it.
        tracker.set("&cd", screenName.toString());
		tracker.send(
				new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
		// Ads are shown only while they have not been removed
		if (!launcher.purchases.adsRemoved){
			listContainer.setVisibility(View.VISIBLE);
			AdManager  	 	adManager =  	launcher.adManager;
			// Build the request and load the banner only once
			if (adManager.interstitialExtra==null){
				adManager.interstitialExtra = AdManager.buildAdRequest();
				adManager.bannerCredits.loadAd(adManager.interstitialExtra);
			}
			// Destroy banners
			adManager.pauseBanners();
			// Show banner
			adManager.bannerCredits.resume();
		}
		// The column is made visible as well as the rows, since hideScreen() hides both.
		screenLayout.setVisibility(View.VISIBLE);	
		
		// Each row is set VISIBLE one by one, because hideScreen() set each one INVISIBLE on its
		// own.
		extraRowRow.setVisibility(View.VISIBLE);
		extraRowDescriptionRow.setVisibility(View.VISIBLE);
		
		extraRowRow.setVisibility(View.VISIBLE);
		extraRowDescriptionRow.setVisibility(View.VISIBLE);
		
		fourTubesRow.setVisibility(View.VISIBLE);
		fourTubesDescriptionRow.setVisibility(View.VISIBLE);
		sapperRow.setVisibility(View.VISIBLE);
		sapperDescriptionRow.setVisibility(View.VISIBLE);
		spiesRow.setVisibility(View.VISIBLE);
		spiesDescriptionRow.setVisibility(View.VISIBLE);
		
		// Disable the buttons of upgrades already bought or unlocked by a promotion
		if (launcher.purchases.extraRowPurchased || launcher.purchases.extraRowUnlocked) extraRowButton.setEnabled(false);
		if (launcher.purchases.fourTubesPurchased || launcher.purchases.fourTubesUnlocked) fourTubesButton.setEnabled(false);
		if (launcher.purchases.sapperPurchased || launcher.purchases.sapperUnlocked) sapperButton.setEnabled(false);
		if (launcher.purchases.spiesInTheCampOnePurchased || launcher.purchases.spiesUnlocked) spiesButton.setEnabled(false);
		
	}
	
	  @Override
	  public void hideScreen() {
		// Set visibility to invisible until we want to display listContainer
		listContainer.setVisibility(View.INVISIBLE);
		// Hiding the column hides everything inside it, and the holder above is hidden whatever
		// the ads flag is.
		screenLayout.setVisibility(LinearLayout.INVISIBLE);
		
		extraRowRow.setVisibility(View.INVISIBLE);
		extraRowDescriptionRow.setVisibility(View.INVISIBLE);
		
		extraRowRow.setVisibility(View.INVISIBLE);
		extraRowDescriptionRow.setVisibility(View.INVISIBLE);
		
		// The rows are set INVISIBLE individually too, so show() must set every row VISIBLE again
		// rather than only the column.
		fourTubesRow.setVisibility(View.INVISIBLE);
		fourTubesDescriptionRow.setVisibility(View.INVISIBLE);
		sapperRow.setVisibility(View.INVISIBLE);
		sapperDescriptionRow.setVisibility(View.INVISIBLE);
		spiesRow.setVisibility(View.INVISIBLE);
		spiesDescriptionRow.setVisibility(View.INVISIBLE);
	  }
}
