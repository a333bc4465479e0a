/*
 * Handles a click by calling onBackPressed on the launcher supplied to the constructor; the body
 * is the same as BackClickListener's.
 */
package com.selrara.ywam.android.ui.back.nested;

import android.view.View;

import com.selrara.ywam.android.AndroidLauncher;

public final class NestedBackClickListener implements View.OnClickListener {

    private final AndroidLauncher androidLauncher;

    public NestedBackClickListener(final AndroidLauncher androidLauncher) {
        this.androidLauncher = androidLauncher;
    }

    @Override
    public void onClick(final View v) {
        // The View argument is not read; only the stored launcher decides what happens.
        androidLauncher.onBackPressed();
    }
}
