/*
 * Handles a click on the first launch-tube control. It reaches the board through the static
 * AndroidLauncher.game, fires tube 1 from the local launcher and then empties that tube.
 */
package com.selrara.ywam.android.listeners.mode;

import android.view.View;

import com.selrara.ywam.android.AndroidLauncher;
import com.selrara.ywam.board.LaunchTube;

public final class FireTube1ClickListener implements View.OnClickListener {

    private final AndroidLauncher launcher;

    public FireTube1ClickListener(final AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    /**
     * Fires launch tube 1 of the player's launcher first, then clears that tube's letters.
     */
    @Override
    public final void onClick(final View view) {
        // The tube is read from the static game, not from the launcher field stored by the
        // constructor.
        LaunchTube tube = AndroidLauncher.game.getBoard().localLauncher.tubes.tube1;
        AndroidLauncher.game.getBoard().localLauncher.fire(tube);
        tube.clearLetters();
    }
}
