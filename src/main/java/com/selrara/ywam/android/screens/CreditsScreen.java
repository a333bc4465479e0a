/*
 * Builds the graphics and audio credits screen: a vertical contentLayout holding the win advert
 * banner, a title, an HTML credits text with tappable links and an OK button, all attached hidden
 * to rootLayout by the constructor. show() records an analytics screen view, loads and resumes the
 * win banner unless adverts were removed, and reveals each row. hideScreen() hides the rows again.
 * OK clicks go to BackClickListener. Views are created once, so both methods only change
 * visibility.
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
import com.selrara.ywam.android.ui.back.BackClickListener;
import com.selrara.ywam.display.ScreenDensity;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.HitBuilders;

/**
 * Graphics and audio credits screen. Its views are built once and attached to rootLayout hidden.
 * show() and hideScreen() only switch visibility.
 */
public final class CreditsScreen extends ScreenCommon
{
    private final ScreenMetrics uiHelper;
    private final ScreenDensity settings;

    private final AndroidLauncher launcher;
    private final Tracker tracker;

    private RelativeLayout adContainer;
    private RelativeLayout.LayoutParams adParams;

    private LinearLayout contentLayout;
    private RelativeLayout.LayoutParams contentParams;

    private LinearLayout okLayout;
    private LinearLayout.LayoutParams okParams;
    private CustomButton okButton;

    private LinearLayout nameLayout;
    private LinearLayout.LayoutParams nameParams;
    private TextView creditsName;

    private LinearLayout creditsLayout;
    private LinearLayout.LayoutParams creditsParams;
    private TextView creditsText;

    public CreditsScreen(final AndroidLauncher launcher)
    {
        super(launcher);
        this.launcher = launcher;
        this.uiHelper = launcher.display;
        this.settings = launcher.display.density;
        this.tracker = launcher.getAppTracker();
        // Inherited field. show() sends its string form as the analytics screen name.
        this.screenName = ScreenId.graphicsAndAudioCreditsScreen;


        this.contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        contentParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.contentLayout = new LinearLayout(this.launcher);
        contentLayout.setId(R.id.graphics_credits_screen_top_layout_id);
        contentLayout.setTag("graphics_credits_screen_top_layout_id");
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setLayoutParams(contentParams);
        adContainer = new RelativeLayout(this.launcher);
        adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        adContainer.setLayoutParams(adParams);
        // bannerWin gets this container as its single parent, since Android allows a view only
        // one. It cannot be added to another layout while it is attached here.
        adContainer.addView(this.launcher.adManager.bannerWin);
        adContainer.setVisibility(View.INVISIBLE);
        creditsName = new TextView(this.launcher);
        creditsName.setText(this.launcher.getResources().getString(R.string.graphics_credits_text));
        creditsName.setTypeface(primaryTypeface);
        // The title uses its own text size key and a cyan colour, which sets it apart from the
        // white body text.
        creditsName.setTextColor(Color.CYAN);
        creditsName.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.launcher.display.lookupTextSize(this.settings, TextSizeKey.about_screen_application_name_text_size));
        creditsName.setId(R.id.about_screen_application_name);
        creditsName.setGravity(Gravity.CENTER);
        nameLayout = new LinearLayout(this.launcher);
        nameLayout.setOrientation(LinearLayout.HORIZONTAL);
        nameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        nameParams.setMargins(0, uiHelper.scaleHeight(0.03f), 0, 0);
        nameLayout.setGravity(Gravity.CENTER);
        nameLayout.setLayoutParams(nameParams);
        nameLayout.addView(creditsName);
        nameLayout.setVisibility(View.INVISIBLE);
        creditsText = new TextView(this.launcher);
        // Html.fromHtml turns the resource's markup into styled spans, including link spans.
        // LinkMovementMethod makes those links respond to taps, and setLinkTextColor colours them
        // green.
        creditsText.setText(Html.fromHtml(this.launcher.getResources().getString(R.string.graphics_and_audio_credits_text)));
        creditsText.setLinkTextColor(Color.GREEN);
        creditsText.setMovementMethod(LinkMovementMethod.getInstance());
        creditsText.setTypeface(primaryTypeface);
        creditsText.setTextColor(Color.WHITE);
        creditsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.launcher.display.lookupTextSize(this.settings, TextSizeKey.default_text_size));
        creditsText.setId(R.id.about_screen_application_name);
        creditsText.setGravity(Gravity.CENTER);
        creditsLayout = new LinearLayout(this.launcher);
        creditsLayout.setOrientation(LinearLayout.HORIZONTAL);
        creditsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The side margins scale with width and the top margin scales with height, which keeps the
        // text in from the sides of its row.
        creditsParams.setMargins(uiHelper.scaleWidth(0.1f), uiHelper.scaleHeight(0.05f), uiHelper.scaleWidth(0.1f), 0);
        creditsLayout.setGravity(Gravity.CENTER);
        creditsLayout.setLayoutParams(creditsParams);
        creditsLayout.addView(creditsText);
        creditsLayout.setVisibility(View.INVISIBLE);
        okButton = new CustomButton(this.launcher);
        okButton.setText(this.launcher.getResources().getString(R.string.ok_button_text));
        okButton.setTypeface(primaryTypeface);
        okButton.setEnabledColour(Color.WHITE);
        okButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.launcher.display.lookupTextSize(this.settings, TextSizeKey.default_button_text_size));
        okButton.setId(R.id.graphics_button_id);
        // Narrower than the buttons on the buy screen: scaleWidth(0.2f) here against 0.48f there.
        okButton.setWidth(uiHelper.scaleWidth(0.2f));
        okButton.setOnClickListener (new BackClickListener(this.launcher));
        okLayout = new LinearLayout(this.launcher);
        okLayout.setOrientation(LinearLayout.HORIZONTAL);
        okParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        okParams.setMargins(0, uiHelper.scaleHeight(0.05f), 0, 0);
        okLayout.setGravity(Gravity.CENTER);
        okLayout.setLayoutParams(okParams);
        okLayout.addView(okButton);
        okLayout.setVisibility(View.INVISIBLE);

        // The add order sets the vertical stack: banner, title, credits text, then the OK row.
        this.contentLayout.addView(adContainer);
        this.contentLayout.addView(nameLayout);
        this.contentLayout.addView(creditsLayout);
        this.contentLayout.addView(okLayout);
        this.launcher.rootLayout.addView(contentLayout);
    }

    @Override
    public final void show()
    {
        super.show();
        // &cd is the Google Analytics screen name field. The screen view hit sent next carries it.
        this.tracker.set("&cd", this.screenName.toString());
        this.tracker.send(new HitBuilders.ScreenViewBuilder().build());
        if(!launcher.purchases.adsRemoved)
        {
            adContainer.setVisibility(View.VISIBLE);
            // Load the win banner once, then make it the active banner
            final AdManager adManager = launcher.adManager;
            // The request is stored on the shared AdManager. The first show() builds it and starts
            // the only load, and later shows just pause and resume.
            if(adManager.winAdRequest == null)
            {
                adManager.winAdRequest = AdManager.buildAdRequest();
                adManager.bannerWin.loadAd(adManager.winAdRequest);
            }
            // resume() comes after pauseBanners(), so the win banner is left running whatever that
            // call paused.
            adManager.pauseBanners();
            adManager.bannerWin.resume();
        }
        // Every row was also created INVISIBLE, and a visible parent does not reveal hidden
        // children, so each row is set visible along with contentLayout.
        contentLayout.setVisibility(View.VISIBLE);
        nameLayout.setVisibility(View.VISIBLE);
        creditsLayout.setVisibility(View.VISIBLE);
        okLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideScreen()
    {
        // With adverts removed, adContainer is not touched here. It still disappears, because
        // contentLayout, its parent, is made invisible next.
        if(!launcher.purchases.adsRemoved)
        {
            adContainer.setVisibility(View.INVISIBLE);
        }
        contentLayout.setVisibility(View.INVISIBLE);
        nameLayout.setVisibility(View.INVISIBLE);
        creditsLayout.setVisibility(View.INVISIBLE);
        okLayout.setVisibility(View.INVISIBLE);
    }
}
