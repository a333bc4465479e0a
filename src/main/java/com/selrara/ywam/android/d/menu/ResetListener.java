package com.selrara.ywam.android.d.menu;

import android.view.View;

import com.selrara.ywam.android.AndroidLauncher;

public final class ResetListener implements View.OnClickListener {
    private final AndroidLauncher launcher;
    public ResetListener(AndroidLauncher launcher) {
        this.launcher = launcher;
    }
    @Override
    public final void onClick(View _view) {
        // The transition flag is cleared between the two refreshCurrent calls, so the second call
        // runs with it false. Ends on the graphics and audio credits.
        launcher.screens.refreshCurrent();
        launcher.screens.restarting = false;
        launcher.screens.refreshCurrent();
        launcher.screens.creditsScreen.show();
    }
}
