package com.selrara.ywam.android.listeners.start;

import android.view.View;
import android.widget.Button;

import com.selrara.ywam.android.AndroidLauncher;

public final class MultiplayerListener implements View.OnClickListener {
    private final AndroidLauncher launcher;
    private final Button button;
    public MultiplayerListener(AndroidLauncher launcher, Button button) {
        this.launcher = launcher;
        this.button = button;
    }
    @Override public final void onClick(final View _view) {

        // Clears the transition flag first, then hides the current screen and shows the multiplayer
        // menu.
        launcher.screens.restarting = false;
        launcher.screens.hideCurrent();
        launcher.screens.multiplayerMenuScreen.show();

        return;
    }
}
