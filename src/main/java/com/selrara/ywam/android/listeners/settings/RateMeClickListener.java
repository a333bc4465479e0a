/*
 * Click handler that calls the launcher's openStorePage on every tap; the launcher reference is
 * all it keeps.
 */
package com.selrara.ywam.android.listeners.settings;

import android.view.View;

import com.selrara.ywam.android.AndroidLauncher;

public final class RateMeClickListener implements View.OnClickListener {

    private final AndroidLauncher launcher;

    public RateMeClickListener(final AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onClick(final View view) {
        this.launcher.openStorePage();
    }
}
