package com.selrara.ywam.android.d.menu;

import android.view.View;

import com.selrara.ywam.android.AndroidLauncher;

public final class OptionsListener implements View.OnClickListener {
    private final AndroidLauncher launcher;
    public OptionsListener(AndroidLauncher launcher) {
        this.launcher = launcher;
    }
    @Override
    public final void onClick(View _view) {
        // Same hide, clear, hide order as ResetListener, but ends on the thanks-to credits.
        launcher.screens.refreshCurrent();
        launcher.screens.restarting = false;
        launcher.screens.refreshCurrent();
        launcher.screens.thanksToCreditsScreen.show();
    }
}
