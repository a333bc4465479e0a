/*
 * Click handler that tells the launcher, through setGameType, that the game is against a real
 * player; it keeps no state of its own.
 */
package com.selrara.ywam.android.listeners.menu;

import android.view.View;

import com.selrara.ywam.android.AndroidLauncher;
import com.selrara.ywam.board.ParticipantType;

public final class RealPlayerClickListener implements View.OnClickListener {

    private final AndroidLauncher launcher;

    public RealPlayerClickListener(final AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onClick(final View view) {
        this.launcher.setGameType(ParticipantType.realPlayer);
    }
}
