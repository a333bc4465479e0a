/*
 * Click handler that forwards every tap to the launcher's openMatchmaking method; it holds no
 * state beyond the launcher reference.
 */
package com.selrara.ywam.android.listeners.menu;

import android.view.View;

import com.selrara.ywam.android.AndroidLauncher;

public final class InvitePlayersClickListener implements View.OnClickListener {

    private final AndroidLauncher launcher;

    public InvitePlayersClickListener(final AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onClick(View view) {
        this.launcher.openMatchmaking();
    }
}
