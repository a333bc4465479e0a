/*
 * Passes a click on its view straight to the launcher's buyLicence method, with no checks of its
 * own.
 */
package com.selrara.ywam.android.ui.options;

import android.view.View;

import com.selrara.ywam.android.AndroidLauncher;

public final class BuyLicenceClickListener implements View.OnClickListener {

    private final AndroidLauncher androidLauncher;

    public BuyLicenceClickListener(final AndroidLauncher androidLauncher) {
        this.androidLauncher = androidLauncher;
    }

    @Override
    public void onClick(final View v) {
        // The clicked view is not used, so any view given this listener calls buyLicence.
        androidLauncher.buyLicence();
    }
}
