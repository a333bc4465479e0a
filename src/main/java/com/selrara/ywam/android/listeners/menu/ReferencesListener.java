package com.selrara.ywam.android.listeners.menu;

import android.view.View;

import com.selrara.ywam.android.AndroidLauncher;

public final class ReferencesListener implements View.OnClickListener {
    private final AndroidLauncher launcher;
    public ReferencesListener(AndroidLauncher launcher) {
        this.launcher = launcher;
    }
    @Override
    public final void onClick(View _view) {
        // Clears the transition flag after hiding the current screen, then shows the references
        // credits.
        launcher.screens.hideCurrent();
        launcher.screens.restarting = false;
        launcher.screens.referencesCreditsScreen.show();
    }
}
