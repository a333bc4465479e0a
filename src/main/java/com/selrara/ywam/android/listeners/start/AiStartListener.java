/*
 * Starts a game against the AI when its view is clicked. It selects the ai end condition and
 * reloads settings, then applies the AI time step to the board and, through the board's
 * auxLauncher, again. It marks the board running, may resume the first music track, and logs a
 * game_type event before starting the game.
 */
package com.selrara.ywam.android.listeners.start;

import android.view.View;

import com.selrara.ywam.android.AndroidLauncher;
import com.selrara.ywam.android.analytics.GameEvent;
import com.selrara.ywam.board.GameBoard;
import com.selrara.ywam.board.Phase;
import com.selrara.ywam.board.GameEndCondition;
import com.google.android.gms.analytics.HitBuilders;

public final class AiStartListener implements View.OnClickListener {
    private final AndroidLauncher launcher;
    public AiStartListener(AndroidLauncher launcher) {
        this.launcher = launcher;
    }
    @Override public final void onClick(final View _view) {
            launcher.setGameType(GameEndCondition.ai);
            launcher.settings.refresh();
            // Read after refresh() has run. The same length goes to the board directly and then to
            // auxLauncher together with the board.
            final int timeStepLength = launcher.settings.aiTimeStep;
            AndroidLauncher.currentGame.getBoard().applyTimeStep(timeStepLength);

            final GameBoard B = AndroidLauncher.currentGame.getBoard();
            B.auxLauncher.applyTimeStep(B, timeStepLength);
            AndroidLauncher.currentGame.getBoard().phase = Phase.running;
            // Music resumes only when both settings.musicOn and the audio manager's own flag
            // are true.
            if (launcher.settings.musicOn) {
                launcher.audio.resumeMusicOne();
            }

            // Sends one analytics event with category game_type and action ai, before startGame.
            launcher.analytics.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(GameEvent.game_type.toString())
                    .setAction(GameEndCondition.ai.toString())
                    .build())
            ;
            launcher.startGame();
        return;
    }
}
