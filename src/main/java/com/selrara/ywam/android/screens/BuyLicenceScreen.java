/*
 * Builds the licence purchase screen: a vertical contentLayout holding the help advert banner, a
 * buy row, a cancel row and an explanatory text, all added hidden to the launcher's rootLayout by
 * the constructor. show() sends an analytics screen view, loads and resumes the help banner unless
 * adverts were removed, decides whether the buy button is enabled, and reveals each row.
 * hideScreen() hides them again. Buy clicks go to BuyLicenceClickListener and cancel clicks go to
 * ReturnToMenuClickListener.
 */
package com.selrara.ywam.android.screens;

import android.graphics.Color;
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
import com.selrara.ywam.android.ui.options.BuyLicenceClickListener;
import com.selrara.ywam.android.ui.options.ReturnToMenuClickListener;
import com.selrara.ywam.display.ScreenDensity;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.HitBuilders;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Licence purchase screen. All its views are built once here and attached to rootLayout hidden.
 * show() and hideScreen() then switch only their visibility and the buy button's enabled state.
 */
public final class BuyLicenceScreen extends ScreenCommon
{
    /**
     * Read only in the constructor to label the buy button, so later changes to the map do not
     * update the text.
     */
    private final ConcurrentHashMap<String, String> licenceData;
    private final ScreenMetrics uiHelper;
    private final ScreenDensity settings;

    private final AndroidLauncher launcher;
    private final Tracker tracker;

    private RelativeLayout adContainer;
    private RelativeLayout.LayoutParams adParams;

    private LinearLayout contentLayout;
    private RelativeLayout.LayoutParams contentParams;

    private LinearLayout optionLayout;
    private LinearLayout.LayoutParams optionParams;
    private TextView optionText;

    private LinearLayout cancelLayout;
    private LinearLayout.LayoutParams cancelParams;
    private CustomButton cancelButton;

    private LinearLayout buyLayout;
    private LinearLayout.LayoutParams buyParams;
    private CustomButton buyButton;

    public BuyLicenceScreen(final AndroidLauncher launcher)
    {
        super(launcher);
        this.launcher = launcher;
        this.licenceData = launcher.getScores();
        this.uiHelper = launcher.display;
        this.settings = launcher.display.density;
        this.tracker = launcher.getAppTracker();
        // Inherited field. show() sends its string form as the analytics screen name.
        this.screenName = ScreenId.buyLicence;

        // Wraps its content and is centred across rootLayout. The rows created below stack inside
        // it in the order they are added at the end of the constructor.
        this.contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        contentParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.contentLayout = new LinearLayout(this.launcher);
        contentLayout.setId(R.id.buy_ad_free_version_linear_layout);
        contentLayout.setTag("buy_ad_free_version_linear_layout");
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setLayoutParams(contentParams);
        adContainer = new RelativeLayout(this.launcher);
        adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        adContainer.setLayoutParams(adParams);
        // Android gives a view only one parent, so bannerHelp belongs to this container while it
        // stays attached. Adding it to another layout would throw IllegalStateException.
        adContainer.addView(this.launcher.adManager.bannerHelp);
        adContainer.setVisibility(View.INVISIBLE);
        optionText = new TextView(this.launcher);
        optionText.setText(this.launcher.getResources().getString(R.string.advert_free_option_text));
        optionText.setTypeface(primaryTypeface);
        optionText.setTextColor(Color.WHITE);
        optionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.launcher.display.lookupTextSize(this.settings, TextSizeKey.default_text_size));
        optionText.setId(R.id.advert_free_option_text_label_id);
        optionText.setGravity(Gravity.CENTER);
        optionLayout = new LinearLayout(this.launcher);
        optionLayout.setOrientation(LinearLayout.HORIZONTAL);
        optionParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        optionParams.setMargins(uiHelper.scaleHeight(0.02f),uiHelper.scaleHeight(0.05f),uiHelper.scaleHeight(0.02f), 0);
        optionLayout.setGravity(Gravity.CENTER);
        optionLayout.setLayoutParams(optionParams);
        optionLayout.addView(optionText);
        optionLayout.setVisibility(View.INVISIBLE);
        buyButton = new CustomButton(this.launcher);
        // The label is fixed here once. ConcurrentHashMap never stores null values, so a null from
        // get() means the key is absent. That case and a null map both fall back to the plain
        // text. Example: with resource text T and stored value V the button reads "T : V".
        if(this.licenceData != null)
        {
            final String coins = this.licenceData.get("com.selrara.ywam.licence");
            if(coins != null)
            {
                buyButton.setText(this.launcher.getResources().getString(R.string.buy_licence_button_text) + " : " + coins);
            }
            else
            {
                buyButton.setText(this.launcher.getResources().getString(R.string.buy_licence_button_text));
            }
        }
        else
        {
            buyButton.setText(this.launcher.getResources().getString(R.string.buy_licence_button_text));
        }
        buyButton.setTypeface(primaryTypeface);
        buyButton.setEnabledColour(Color.WHITE);
        buyButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.launcher.display.lookupTextSize(this.settings, TextSizeKey.default_button_text_size));
        buyButton.setId(R.id.buy_now_button_id);
        buyButton.setOnClickListener(new BuyLicenceClickListener(this.launcher));
        // Uses the same scaleWidth(0.48f) as the cancel button, so the two stacked buttons have
        // equal widths.
        buyButton.setWidth(uiHelper.scaleWidth(0.48f));
        buyLayout = new LinearLayout(this.launcher);
        buyLayout.setOrientation(LinearLayout.HORIZONTAL);
        buyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Its top margin, scaleHeight(0.15f), is three times the 0.05f used by the cancel and text
        // rows.
        buyParams.setMargins(0, uiHelper.scaleHeight(0.15f), 0, 0);
        buyLayout.setGravity(Gravity.CENTER);
        buyLayout.setLayoutParams(buyParams);
        buyLayout.addView(buyButton);
        buyLayout.setVisibility(View.INVISIBLE);
        cancelButton = new CustomButton(this.launcher);
        cancelButton.setText(this.launcher.getResources().getString(R.string.cancel_button_text));
        cancelButton.setTypeface(primaryTypeface);
        cancelButton.setEnabledColour(Color.WHITE);
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.launcher.display.lookupTextSize(this.settings, TextSizeKey.default_button_text_size));
        cancelButton.setId(R.id.cancel_button_id);
        cancelButton.setOnClickListener(new ReturnToMenuClickListener(this.launcher));
        cancelButton.setWidth(uiHelper.scaleWidth(0.48f));
        cancelLayout = new LinearLayout(this.launcher);
        cancelLayout.setOrientation(LinearLayout.HORIZONTAL);
        cancelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        cancelParams.setMargins(0, uiHelper.scaleHeight(0.05f), 0, 0);
        cancelLayout.setGravity(Gravity.CENTER);
        cancelLayout.setLayoutParams(cancelParams);
        cancelLayout.addView(cancelButton);
        cancelLayout.setVisibility(View.INVISIBLE);

        // The add order sets the vertical stack: banner, buy row, cancel row, and the explanatory
        // text last.
        this.contentLayout.addView(adContainer);
        this.contentLayout.addView(buyLayout);
        this.contentLayout.addView(cancelLayout);
        this.contentLayout.addView(optionLayout);
        // Attached hidden. Nothing shows until show() runs.
        this.launcher.rootLayout.addView(contentLayout);
    }

    @Override
    public final void show()
    {
        super.show();
        // &cd is the Google Analytics screen name field. Setting it on the tracker before send()
        // makes the screen view hit carry this screen's name.
        this.tracker.set("&cd", this.screenName.toString());
        this.tracker.send(new HitBuilders.ScreenViewBuilder().build());
        if(!launcher.purchases.adsRemoved)
        {
            adContainer.setVisibility(View.VISIBLE);
            // Load the help banner once, then make it the active banner
            final AdManager adManager = launcher.adManager;
            // The request is stored on the shared AdManager. The first show() builds it and starts
            // the load, and later shows skip both steps.
            if(adManager.helpAdRequest == null)
            {
                adManager.helpAdRequest = AdManager.buildAdRequest();
                adManager.bannerHelp.loadAd(adManager.helpAdRequest);
            }
            // resume() follows pauseBanners(), so the help banner is left running whatever that
            // call paused.
            adManager.pauseBanners();
            adManager.bannerHelp.resume();
        }
        // Emulators always get a disabled buy button.
        if(AndroidLauncher.isEmulator())
        {
            buyButton.setEnabled(false);
        }
        else
        {
            buyButton.setEnabled(true);
        }
        contentLayout.setVisibility(View.VISIBLE);
        optionLayout.setVisibility(View.VISIBLE);
        cancelLayout.setVisibility(View.VISIBLE);
        // Checked after the emulator branch so it can override it. On a device with adverts
        // removed, setEnabled(true) runs first and this turns the button off again.
        if(launcher.purchases.adsRemoved)
        {
            buyButton.setEnabled(false);
        }
        buyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideScreen()
    {
        // With adverts removed, adContainer is not touched here. It is still not drawn, because
        // contentLayout, its parent, is made invisible next.
        if(!launcher.purchases.adsRemoved)
        {
            adContainer.setVisibility(View.INVISIBLE);
        }
        contentLayout.setVisibility(View.INVISIBLE);
        optionLayout.setVisibility(View.INVISIBLE);
        cancelLayout.setVisibility(View.INVISIBLE);
        buyLayout.setVisibility(View.INVISIBLE);
    }
}
