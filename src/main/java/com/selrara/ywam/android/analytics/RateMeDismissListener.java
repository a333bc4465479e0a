/*
 * When the rate-me dialog is dismissed, clears the launcher's ratePopupShowing flag first and then
 * calls onBackPressed, so the flag is already false when back handling runs.
 */
package com.selrara.ywam.android.analytics;

import android.content.DialogInterface;

import com.selrara.ywam.android.AndroidLauncher;

public final class RateMeDismissListener implements DialogInterface.OnDismissListener {

    public final AndroidLauncher launcher;

    public RateMeDismissListener(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.launcher.ratePopupShowing = false;
        this.launcher.onBackPressed();
    }
}
