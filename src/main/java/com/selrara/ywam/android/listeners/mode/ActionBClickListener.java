package com.selrara.ywam.android.listeners.mode;

import android.view.View;

import com.selrara.ywam.android.AndroidLauncher;
import com.selrara.ywam.board.LaunchTube;

public final class ActionBClickListener implements View.OnClickListener {

    private final AndroidLauncher launcher;

    public ActionBClickListener(final AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    /**
     * Selects launch tube actionB on the game screen's tube controller first, then clears that
     * tube's letters.
     */
    @Override
    public final void onClick(final View view) {
        LaunchTube tube = AndroidLauncher.game.getGameScreen().tubeController.tubes.actionB;
        AndroidLauncher.game.getGameScreen().tubeController.select(tube);
        tube.clearLetters();
    }

}
