package com.selrara.ywam.android.listeners.menu;

import android.view.View;

import com.selrara.ywam.android.AndroidLauncher;

public final class ThanksToListener implements View.OnClickListener {
    private final AndroidLauncher launcher;
    public ThanksToListener(AndroidLauncher launcher) {
        this.launcher = launcher;
    }
    @Override
    public final void onClick(View _view) {
        // Same hide, clear, hide order as GraphicsCreditsListener, but ends on the thanks-to credits.
        launcher.screens.hideCurrent();
        launcher.screens.restarting = false;
        launcher.screens.hideCurrent();
        launcher.screens.thanksToCreditsScreen.show();
    }
}
