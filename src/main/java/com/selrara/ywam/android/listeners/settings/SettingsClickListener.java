/*
 * Click handler that, on each tap, calls restart on the launcher's screen navigator; which view
 * was clicked makes no difference to what happens.
 */
package com.selrara.ywam.android.listeners.settings;

import android.view.View;
import android.widget.Button;

import com.selrara.ywam.android.AndroidLauncher;

public final class SettingsClickListener implements  View.OnClickListener {

    private final AndroidLauncher launcher;
    private final Button button;

    public SettingsClickListener(final AndroidLauncher launcher, final Button button) {
        this.launcher = launcher;
        this.button = button;
    }

    @Override
    public final void onClick(final View view) {
        this.launcher.screenNavigator.restart();
    }
}
