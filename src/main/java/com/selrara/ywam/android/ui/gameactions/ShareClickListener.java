/*
 * Builds a plain-text send intent when the button is pressed, records an analytics event, then
 * passes the intent to the system chooser titled with the share button's text.
 */
package com.selrara.ywam.android.ui.gameactions;

import android.content.Intent;
import android.view.View;

import com.selrara.ywam.android.AndroidLauncher;
import com.selrara.ywam.android.R;
import com.selrara.ywam.android.analytics.EventCategory;
import com.selrara.ywam.android.analytics.ShareAction;
import com.selrara.ywam.android.screen.ScreenId;

/**
 * Shares the app: offers the apps that can send its name and store link, and records the choice.
 */
public final class ShareClickListener implements View.OnClickListener {
    private final AndroidLauncher androidLauncher;

    public ShareClickListener(final AndroidLauncher androidLauncher) {
        this.androidLauncher = androidLauncher;
    }

    @Override
    public void onClick(final View v) {
        final String appName = androidLauncher.getString(R.string.app_name);
        final Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, appName);
        // The body is the app name followed by a store link built from this app's package name, so
        // the link follows whichever package is installed.
        share.putExtra(Intent.EXTRA_TEXT, appName + " https://play.google.com/store/apps/details?id=" + androidLauncher.getPackageName());
        // Logged before the chooser opens, so it counts the press, not whether the user went on to
        // pick an app.
        androidLauncher.analytics.sendEvent(ScreenId.share, EventCategory.sharing, ShareAction.choseToShareApp);
        androidLauncher.startActivity(Intent.createChooser(share, androidLauncher.getString(R.string.landing_share_button_text)));
    }
}
