/*
 * Calls onBackPressed on the launcher when its view is clicked; the body is the same as the other
 * back listeners'.
 */
package com.selrara.ywam.android.ui.mainmenu;

import android.view.View;

import com.selrara.ywam.android.AndroidLauncher;

public final class BackPressClickListener implements View.OnClickListener {

    private final AndroidLauncher androidLauncher;

    public BackPressClickListener(final AndroidLauncher androidLauncher) {
        this.androidLauncher = androidLauncher;
    }

    @Override
    public void onClick(final View v) {
        // The clicked view is not consulted; the stored launcher does all the work.
        androidLauncher.onBackPressed();
    }
}
