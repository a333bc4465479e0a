package com.selrara.ywam.android.listeners.menu;

import android.view.View;

import com.selrara.ywam.android.AndroidLauncher;

public final class GraphicsCreditsListener implements View.OnClickListener {
    private final AndroidLauncher launcher;
    public GraphicsCreditsListener(AndroidLauncher launcher) {
        this.launcher = launcher;
    }
    @Override
    public final void onClick(View _view) {
        // The transition flag is cleared between the two hideCurrent calls, so the second call
        // runs with it false. Ends on the graphics and audio credits.
        launcher.screens.hideCurrent();
        launcher.screens.restarting = false;
        launcher.screens.hideCurrent();
        launcher.screens.creditsScreen.show();
    }
}
