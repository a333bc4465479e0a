/*
 * On tap, switches to capture-letters mode in both the multiplayer handler and the shared game
 * board, refreshes the popup's visibility, and, if music is on, changes which music track plays.
 */
package com.selrara.ywam.android.listeners.mode;

import android.view.View;

import com.selrara.ywam.android.AndroidLauncher;
import com.selrara.ywam.board.GameMode;

/**
 * Choose capture letters game mode
 */
public final class CaptureLettersClickListener implements View.OnClickListener {

    private final AndroidLauncher launcher;

    public CaptureLettersClickListener(final AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onClick(final View view) {
        this.launcher.multiplayerHandler.setGameMode(GameMode.captureLettersMode);
        AndroidLauncher.game.getBoard().mode = (GameMode.captureLettersMode);
        this.launcher.screenNavigator.popupData.refreshVisibility();
        // Only with music enabled is track two stopped and track one resumed; otherwise neither
        // track is touched.
        if (this.launcher.settings.musicOn == true) {
            this.launcher.audio.stopMusicTwo();
            this.launcher.audio.resumeMusicOne();
        }
    }

}
