/*
 * Handles a click by calling the launcher's onBackPressed, the same call the back listeners make,
 * so this button follows the back path.
 */
package com.selrara.ywam.android.ui.options;

import android.view.View;

import com.selrara.ywam.android.AndroidLauncher;

public final class ReturnToMenuClickListener implements View.OnClickListener {

    private final AndroidLauncher androidLauncher;

    public ReturnToMenuClickListener(final AndroidLauncher androidLauncher) {
        this.androidLauncher = androidLauncher;
    }

    @Override
    public void onClick(final View v) {
        // The View argument is ignored, and nothing else is done before the back call.
        androidLauncher.onBackPressed();
    }
}
