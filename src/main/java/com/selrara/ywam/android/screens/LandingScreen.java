/*
 * Builds the main menu. The constructor creates landingLayout, a vertical layout added hidden to
 * rootLayout whose first child, bottomLayout, holds the levels advert banner. buildLayout()
 * creates topLayout, a column of menu buttons chained one below another, and adds a promo button
 * only when some code is active now. attachLayout() places the column under the banner. show()
 * sends a screen view, refreshes the multiplayer handler, applies the removed-adverts state and
 * reveals both layouts. buildLayout() must run before attachLayout() and show(), which use its
 * views.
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
import com.selrara.ywam.android.listeners.game.PromoCodeClickListener;
import com.selrara.ywam.android.ui.gameactions.AboutClickListener;
import com.selrara.ywam.android.ui.gameactions.AvailableGamesClickListener;
import com.selrara.ywam.android.ui.gameactions.RemoveAdvertsClickListener;
import com.selrara.ywam.android.ui.gameactions.UpgradesClickListener;
import com.selrara.ywam.android.ui.gameactions.LeaderboardsMenuClickListener;
import com.selrara.ywam.android.ui.gameactions.ShareClickListener;
import com.selrara.ywam.android.listeners.settings.SettingsClickListener;
import com.selrara.ywam.android.listeners.settings.RateMeClickListener;
import com.selrara.ywam.display.ScreenDensity;
import com.selrara.ywam.promotion.PromoCode;
import com.selrara.ywam.promotion.PromoCodeManager;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.plus.PlusOneButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class LandingScreen extends ScreenCommon
{
    private final ScreenMetrics uiHelper;
    private final ScreenDensity settings;

    private final AndroidLauncher launcher;
    private final Tracker tracker;
    private LinearLayout landingLayout;

    private CustomButton settingsButton;
    private CustomButton aboutButton;
    private RelativeLayout.LayoutParams rateParams;
    private RelativeLayout.LayoutParams aboutParams;
    private CustomButton rateButton;
    private RelativeLayout.LayoutParams shareParams;
    private CustomButton shareButton;
    private CustomButton removeAdsButton;
    private RelativeLayout.LayoutParams removeAdsParams;
    private CustomButton upgradesButton;
    private RelativeLayout.LayoutParams availableParams;
    private CustomButton availableGamesButton;
    private CustomButton leaderboardButton;
    private RelativeLayout.LayoutParams leaderboardParams;
    private RelativeLayout.LayoutParams settingsParams;

    private CustomButton promoButton;
    private RelativeLayout.LayoutParams promoParams;

    /**
     * Result of the last promo scan in buildLayout(). It decides whether promoButton is created,
     * whether it is added to topLayout, and whether it anchors shareButton.
     */
    private boolean hasPromoCodes;

    private RelativeLayout.LayoutParams plusParams;
    /**
     * Public, and replaced on every buildLayout() call, so a reference taken earlier still points
     * at the previous button.
     */
    public PlusOneButton plusClient;

    public LandingScreen(final AndroidLauncher launcher)
    {
        super(launcher);
        this.launcher = launcher;
        this.uiHelper = launcher.display;
        this.settings = launcher.display.density;
        this.tracker = launcher.getAppTracker();
        this.screenName = ScreenId.landing;

        // middleParams, topParams, bottomParams, topLayout and bottomLayout are inherited fields.
        // Here topParams pins bottomLayout, the banner holder, to the top centre.
        middleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        middleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        landingLayout = new LinearLayout(this.launcher);
        landingLayout.setId(R.id.landing_screen_top_layout_id);
        landingLayout.setTag("landing_screen_top_layout_id");
        landingLayout.setOrientation(LinearLayout.VERTICAL);
        landingLayout.setLayoutParams(middleParams);
        // bottomLayout is landingLayout's first child, so the banner sits above the menu that
        // attachLayout() adds later.
        bottomLayout = new RelativeLayout(this.launcher);
        topParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bottomLayout.setTag("adViewLayout");
        topParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        topParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        bottomLayout.setLayoutParams(topParams);
        // Android gives a view one parent, so bannerLevels belongs to this container while it
        // stays attached.
        bottomLayout.addView(this.launcher.adManager.bannerLevels);
        bottomLayout.setVisibility(View.INVISIBLE);
        landingLayout.addView(bottomLayout);

        this.launcher.rootLayout.addView(landingLayout);
    }

    /**
     * Adds topLayout as landingLayout's second child, so it should be called once after
     * buildLayout(). A second call with the same topLayout would fail, because that view already
     * has a parent.
     */
    public final void attachLayout()
    {
        landingLayout.addView(topLayout);
    }

    public final void buildLayout()
    {
        // The promo button is shown only while at least one code is active
        final PromoCodeManager promotionHandler = launcher.promotionHandler;
        // One timestamp is taken for the whole scan, so every code is judged against the same
        // moment.
        final long currentTimeMillis = System.currentTimeMillis();
        final Iterator<Map.Entry<String, ArrayList<PromoCode>>> iterator = promotionHandler.promoCodes.entrySet().iterator();
        boolean found = false;
        while(iterator.hasNext())
        {
            // Any active code in any list sets found. break leaves only the current list and the
            // outer loop keeps going, but found never returns to false. Example: lists [inactive]
            // and [inactive, active] give true, while an empty map gives false and no promo
            // button.
            for(final PromoCode code : iterator.next().getValue())
            {
                if(code.isActiveAt(currentTimeMillis))
                {
                    found = true;
                    break;
                }
            }
        }
        hasPromoCodes = found;

        // Each call makes a new topLayout and new buttons, so a changed promo or adverts state
        // appears only after buildLayout() runs again.
        topLayout = new RelativeLayout(this.launcher);
        bottomParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        topLayout.setGravity(Gravity.CENTER);
        topLayout.setLayoutParams(bottomParams);
        availableGamesButton = new CustomButton(this.launcher);
        availableGamesButton.setTypeface(primaryTypeface);
        availableGamesButton.setText(this.launcher.getResources().getString(R.string.landing_screen_available_games_button_text));
        availableGamesButton.setEnabledColour(Color.WHITE);
        availableGamesButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.launcher.display.lookupTextSize(this.settings, TextSizeKey.default_button_text_size));
        availableGamesButton.setId(R.id.landing_screen_available_games_button_id);
        availableGamesButton.setWidth(uiHelper.scaleWidth(0.45f));
        availableGamesButton.setOnClickListener(new AvailableGamesClickListener(this.launcher));
        // availableGamesButton has no BELOW rule, so it heads the column. Every later button names
        // the one above it by id, which is why each setId() runs before the matching getId().
        availableParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        availableParams.setMargins(0, uiHelper.scaleHeight(0.05f), 0, 0);
        availableGamesButton.setLayoutParams(availableParams);
        leaderboardButton = new CustomButton(this.launcher);
        leaderboardButton.setTypeface(primaryTypeface);
        leaderboardButton.setText(this.launcher.getResources().getString(R.string.landing_screen_leaderboard_button_text));
        leaderboardButton.setEnabledColour(Color.WHITE);
        leaderboardButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.launcher.display.lookupTextSize(this.settings, TextSizeKey.default_button_text_size));
        leaderboardButton.setId(R.id.landing_screen_leaderboard_button_id);
        leaderboardButton.setWidth(uiHelper.scaleWidth(0.45f));
        leaderboardButton.setOnClickListener(new LeaderboardsMenuClickListener(this.launcher, leaderboardButton));
        leaderboardParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        leaderboardParams.setMargins(0, uiHelper.scaleHeight(0.02f), 0, 0);
        leaderboardParams.addRule(RelativeLayout.BELOW, availableGamesButton.getId());
        leaderboardButton.setLayoutParams(leaderboardParams);
        upgradesButton = new CustomButton(this.launcher);
        upgradesButton.setTypeface(primaryTypeface);
        upgradesButton.setText(this.launcher.getResources().getString(R.string.landing_screen_upgrades_button_text));
        upgradesButton.setEnabledColour(Color.WHITE);
        upgradesButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.launcher.display.lookupTextSize(this.settings, TextSizeKey.default_button_text_size));
        upgradesButton.setId(R.id.landing_screen_upgrades_button_id);
        upgradesButton.setWidth(uiHelper.scaleWidth(0.45f));
        upgradesButton.setOnClickListener(new UpgradesClickListener(this.launcher));
        final RelativeLayout.LayoutParams supportParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        supportParams.setMargins(0, uiHelper.scaleHeight(0.02f), 0, 0);
        supportParams.addRule(RelativeLayout.BELOW, leaderboardButton.getId());
        upgradesButton.setLayoutParams(supportParams);

        // promoButton is created only in this case. Otherwise it keeps its previous value or null,
        // so later code reads it only under the same test.
        if(hasPromoCodes)
        {
            promoButton = new CustomButton(this.launcher);
            promoButton.setId(R.id.landing_screen_promo_codes_button_id);
            promoButton.setText(this.launcher.getResources().getString(R.string.landing_promo_button_text));
            promoButton.setTypeface(primaryTypeface);
            promoButton.setEnabledColour(Color.WHITE);
            promoButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.launcher.display.lookupTextSize(this.settings, TextSizeKey.default_button_text_size));
            promoButton.setGravity(Gravity.CENTER);
            promoButton.setWidth(uiHelper.scaleWidth(0.45f));
            promoButton.setOnClickListener(new PromoCodeClickListener(this.launcher));
            promoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            promoParams.setMargins(0, uiHelper.scaleHeight(0.02f), 0, 0);
            if(hasPromoCodes)
            {
                promoParams.addRule(RelativeLayout.BELOW, upgradesButton.getId());
            }
            promoButton.setLayoutParams(promoParams);
        }

        shareButton = new CustomButton(this.launcher);
        shareButton.setId(R.id.landing_screen_share_button_id);
        shareButton.setText(this.launcher.getResources().getString(R.string.landing_share_button_text));
        shareButton.setTypeface(primaryTypeface);
        shareButton.setEnabledColour(Color.WHITE);
        shareButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.launcher.display.lookupTextSize(this.settings, TextSizeKey.default_button_text_size));
        shareButton.setGravity(Gravity.CENTER);
        shareButton.setWidth(uiHelper.scaleWidth(0.45f));
        shareButton.setOnClickListener(new ShareClickListener(this.launcher));
        shareParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        shareParams.setMargins(0, uiHelper.scaleHeight(0.02f), 0, 0);
        // With no promo button the chain skips that slot, and share sits directly below upgrades.
        if(hasPromoCodes)
        {
            shareParams.addRule(RelativeLayout.BELOW, promoButton.getId());
        }
        else
        {
            shareParams.addRule(RelativeLayout.BELOW, upgradesButton.getId());
        }
        shareButton.setLayoutParams(shareParams);

        rateButton = new CustomButton(this.launcher);
        rateButton.setId(R.id.landing_screen_rate_button_id);
        rateButton.setTypeface(primaryTypeface);
        rateButton.setText(this.launcher.getResources().getString(R.string.landing_screen_rate_button_text));
        rateButton.setEnabledColour(Color.WHITE);
        rateButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.launcher.display.lookupTextSize(this.settings, TextSizeKey.default_button_text_size));
        rateButton.setWidth(uiHelper.scaleWidth(0.45f));
        rateButton.setOnClickListener(new RateMeClickListener(this.launcher));
        rateParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rateParams.setMargins(0, uiHelper.scaleHeight(0.02f), 0, 0);
        rateParams.addRule(RelativeLayout.BELOW, shareButton.getId());
        rateButton.setLayoutParams(rateParams);

        removeAdsButton = new CustomButton(this.launcher);
        removeAdsButton.setId(R.id.remove_adverts_button_id);
        removeAdsButton.setText(this.launcher.getResources().getString(R.string.landing_screen_remove_adverts_button_text));
        removeAdsButton.setTypeface(primaryTypeface);
        removeAdsButton.setEnabledColour(Color.WHITE);
        removeAdsButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.launcher.display.lookupTextSize(this.settings, TextSizeKey.default_button_text_size));
        removeAdsButton.setGravity(Gravity.CENTER);
        removeAdsButton.setWidth(uiHelper.scaleWidth(0.45f));
        // GONE, unlike INVISIBLE, takes no space in the layout. show() changes only the enabled
        // state, so this visibility holds until buildLayout() runs again.
        if(launcher.purchases.adsRemoved)
        {
            removeAdsButton.setEnabled(false);
            removeAdsButton.setVisibility(View.GONE);
        }
        else
        {
            removeAdsButton.setEnabled(true);
            removeAdsButton.setVisibility(View.VISIBLE);
        }
        removeAdsButton.setOnClickListener(new RemoveAdvertsClickListener(this.launcher));
        removeAdsParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        removeAdsParams.setMargins(0, uiHelper.scaleHeight(0.02f), 0, 0);
        removeAdsParams.addRule(RelativeLayout.BELOW, rateButton.getId());
        removeAdsButton.setLayoutParams(removeAdsParams);

        //settings
        settingsButton = new CustomButton(this.launcher);
        settingsButton.setTypeface(primaryTypeface);
        settingsButton.setText(this.launcher.getResources().getString(R.string.landing_screen_settings_button_text));
        settingsButton.setEnabledColour(Color.WHITE);
        settingsButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.launcher.display.lookupTextSize(this.settings, TextSizeKey.default_button_text_size));
        settingsButton.setId(R.id.landing_screen_play_services_button_id);
        settingsButton.setWidth(uiHelper.scaleWidth(0.45f));
        settingsButton.setOnClickListener(new SettingsClickListener(launcher, settingsButton));
        settingsParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        settingsParams.setMargins(0, uiHelper.scaleHeight(0.02f), 0, 0);
        settingsParams.addRule(RelativeLayout.BELOW, removeAdsButton.getId());
        settingsButton.setLayoutParams(settingsParams);
        aboutButton = new CustomButton(this.launcher);
        aboutButton.setId(R.id.landing_screen_about_button_id);
        aboutButton.setText(this.launcher.getResources().getString(R.string.landing_screen_about_button_text));
        aboutButton.setTypeface(primaryTypeface);
        aboutButton.setEnabledColour(Color.WHITE);
        aboutButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.launcher.display.lookupTextSize(this.settings, TextSizeKey.default_button_text_size));
        aboutButton.setGravity(Gravity.CENTER);
        aboutButton.setWidth(uiHelper.scaleWidth(0.45f));
        aboutButton.setOnClickListener(new AboutClickListener(this.launcher));
        aboutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        aboutParams.setMargins(0, uiHelper.scaleHeight(0.02f), 0, 0);
        aboutParams.addRule(RelativeLayout.BELOW, settingsButton.getId());
        aboutButton.setLayoutParams(aboutParams);
        plusClient = new PlusOneButton(this.launcher);
        plusClient.setSize(3);
        // ANNOTATION_NONE shows the +1 button with no count or bubble beside it.
        plusClient.setAnnotation(PlusOneButton.ANNOTATION_NONE);
        plusParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        plusParams.setMargins(0, uiHelper.scaleHeight(0.02f), 0, 0);
        // Although plusClient is added to topLayout between share and rate, its position comes
        // from this rule, which places it directly below the About button at the foot of the
        // column.
        plusParams.addRule(RelativeLayout.BELOW, aboutButton.getId());
        plusClient.setLayoutParams(plusParams);
        // In a RelativeLayout the add order sets only the drawing order. Positions come from the
        // BELOW rules set above.
        topLayout.addView(availableGamesButton);
        topLayout.addView(leaderboardButton);
        topLayout.addView(upgradesButton);
        if(hasPromoCodes)
        {
            topLayout.addView(promoButton);
        }
        topLayout.addView(shareButton);
        topLayout.addView(plusClient);
        topLayout.addView(rateButton);
        topLayout.addView(removeAdsButton);
        topLayout.addView(settingsButton);
        topLayout.addView(aboutButton);

        // Built hidden, so nothing appears until show() reveals it.
        topLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void show()
    {
        // Relies on buildLayout() having run, since it uses removeAdsButton and topLayout.
        super.show();
        // &cd is the Google Analytics screen name field. The screen view hit sent next carries it.
        this.tracker.set("&cd", screenName.toString());
        this.tracker.send(new HitBuilders.ScreenViewBuilder().build());
        launcher.multiplayerHandler.refresh();
        // With ads removed pauseBanners() runs and bottomLayout is hidden, also when a banner
        // showed here before the adverts were removed.
        if(launcher.purchases.adsRemoved)
        {
            // Example: if adverts were removed after buildLayout(), the button stays visible but
            // disabled until the layout is rebuilt.
            removeAdsButton.setEnabled(false);
            launcher.adManager.pauseBanners();
            bottomLayout.setVisibility(View.INVISIBLE);
        }
        else
        {
            removeAdsButton.setEnabled(true);
            bottomLayout.setVisibility(View.VISIBLE);
            // Load the levels banner once, then make it the active banner
            final AdManager adManager = launcher.adManager;
            // The request is stored on the shared AdManager. The first show() builds it and starts
            // the only load, and later shows reuse it.
            if(adManager.levelsAdRequest == null)
            {
                adManager.levelsAdRequest = AdManager.buildAdRequest();
                adManager.bannerLevels.loadAd(adManager.levelsAdRequest);
            }
            // resume() follows pauseBanners(), so the levels banner is left running whatever that
            // call paused.
            adManager.pauseBanners();
            adManager.bannerLevels.resume();
        }
        // Both layouts were created INVISIBLE, so each one needs its own VISIBLE call.
        landingLayout.setVisibility(View.VISIBLE);
        topLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideScreen()
    {
        landingLayout.setVisibility(View.INVISIBLE);
        // With adverts removed, show() has already hidden bottomLayout, so this step is skipped.
        // Hiding landingLayout hides it in any case.
        if(!launcher.purchases.adsRemoved)
        {
            bottomLayout.setVisibility(View.INVISIBLE);
        }
        topLayout.setVisibility(View.INVISIBLE);
    }
}
