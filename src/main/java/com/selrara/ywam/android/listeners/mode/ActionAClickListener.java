package com.selrara.ywam.android.listeners.mode;

import android.view.View;

import com.selrara.ywam.android.AndroidLauncher;
import com.selrara.ywam.board.LaunchTube;

public final class ActionAClickListener implements View.OnClickListener {

    private final AndroidLauncher launcher;

    public ActionAClickListener(final AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    /**
     * Selects launch tube actionA on the game screen's tube controller first, then clears that
     * tube's letters.
     */
    @Override
    public final void onClick(final View view) {
        LaunchTube tube = AndroidLauncher.game.getGameScreen().tubeController.tubes.actionA;
        AndroidLauncher.game.getGameScreen().tubeController.select(tube);
        tube.clearLetters();
    }
}
