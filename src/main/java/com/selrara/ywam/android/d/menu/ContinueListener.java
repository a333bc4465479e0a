package com.selrara.ywam.android.d.menu;

import android.view.View;

import com.selrara.ywam.android.AndroidLauncher;

public final class ContinueListener implements View.OnClickListener {
    private final AndroidLauncher launcher;
    public ContinueListener(AndroidLauncher launcher) {
        this.launcher = launcher;
    }
    @Override
    public final void onClick(View _view) {
        // Clears the transition flag after hiding every screen, then shows the game.
        launcher.screens.hideAll();
        launcher.screens.transitioning = false;
        launcher.screens.gameContainer.show();
    }
}
