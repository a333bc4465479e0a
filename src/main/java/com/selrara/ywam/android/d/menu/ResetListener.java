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
        // The transition flag is cleared between the two hideAll calls, so the second call runs
        // with it false.
        launcher.screens.hideAll();
        launcher.screens.transitioning = false;
        launcher.screens.hideAll();
        launcher.screens.settingsData.show();
    }
}
