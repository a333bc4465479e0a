package com.selrara.ywam.android.ui.mainmenu;

import android.view.View;

import com.selrara.ywam.android.AndroidLauncher;
import com.selrara.ywam.android.audio.SoundManager;
import com.selrara.ywam.android.hint.HintController;
import com.selrara.ywam.android.hint.ShowTacticalHintRunnable;
import com.selrara.ywam.android.screens.InGameScreen;
import com.selrara.ywam.board.GameMode;
import com.selrara.ywam.model.GameState;

public final class TacticalModeClickListener implements View.OnClickListener {

    private final AndroidLauncher androidLauncher;

    public TacticalModeClickListener(final AndroidLauncher androidLauncher) {
        this.androidLauncher = androidLauncher;
    }

    @Override
    public void onClick(final View v) {
        androidLauncher.multiplayerHandler.setGameMode(GameMode.tacticalMode);
        AndroidLauncher.game.getBoard().mode = GameMode.tacticalMode;
        final InGameScreen popupData = androidLauncher.screenNavigator.popupData;
        // The tactical hint is shown at most twice.
        final GameState gameState = AndroidLauncher.game.getBoard();
        final boolean showHint;
        // The counter rises to 2 and then stays there. For example, a third press finds 2, so
        // there is no hint and no increment.
        if (gameState.tacticalHintsShown < 2) {
            gameState.tacticalHintsShown++;
            showHint = true;
        } else {
            showHint = false;
        }
        if (showHint) {
            final HintController hintController = popupData.launcher.hintController;
            // The hint is posted to the activity's UI thread rather than run inline.
            hintController.activity.runOnUiThread(new ShowTacticalHintRunnable(hintController));
        }
        // This hides the word-game controls and shows the firing controls. Buttons 3 and 4 appear
        // only with four tubes (getBoard() is the board, whose usesFourTubes() answers that);
        // otherwise they are GONE and take no layout space.
        popupData.tacticalRow.setVisibility(View.INVISIBLE);
        popupData.scoreRow.setVisibility(View.INVISIBLE);
        popupData.bottomRow.setVisibility(View.INVISIBLE);
        popupData.titleLayout.setVisibility(View.INVISIBLE);
        popupData.storeButton.setVisibility(View.INVISIBLE);
        popupData.discardButton.setVisibility(View.INVISIBLE);
        popupData.takeWordButton.setVisibility(View.INVISIBLE);
        popupData.firingButton1.setVisibility(View.VISIBLE);
        popupData.firingButton2.setVisibility(View.VISIBLE);
        if (!AndroidLauncher.game.getBoard().usesFourTubes()) {
            popupData.firingButton3.setVisibility(View.GONE);
            popupData.firingButton4.setVisibility(View.GONE);
        } else {
            popupData.firingButton3.setVisibility(View.VISIBLE);
            popupData.firingButton4.setVisibility(View.VISIBLE);
        }
        popupData.captureButton.setVisibility(View.VISIBLE);
        // Switches to the second track only when music is on in the settings and in the audio
        // manager; otherwise music one stays paused and nothing plays.
        if (androidLauncher.settings.musicOn) {
            androidLauncher.audio.pauseMusicOne();
            final SoundManager audio = androidLauncher.audio;
            if (audio.musicEnabled) {
                audio.music2.play();
                audio.music2Playing = true;
            }
        }
    }
}
