/*
 * Click handler that asks the launcher to connect to Google Play on each tap.
 */
package com.selrara.ywam.android.listeners.settings;

import android.view.View;

import com.selrara.ywam.android.AndroidLauncher;

public final class PlayServicesClickListener implements View.OnClickListener {

    private final AndroidLauncher launcher;
    private final com.google.android.gms.common.SignInButton signInButton;

    public PlayServicesClickListener(
            final AndroidLauncher launcher,
            final com.google.android.gms.common.SignInButton signInButton) {
        this.launcher = launcher;
        this.signInButton = signInButton;
    }

    @Override
    public final void onClick(final View view) {
        // The clicked view is not examined, so every view registered with this listener starts the
        // same connection attempt.
        this.launcher.connectToGooglePlay();
    }
}
