/*
 * Starts a timed game when its view is clicked. It records the game type, reloads settings,
 * applies the timed step length to the shared current board, sets the board running, resumes music
 * if enabled, logs the choice to analytics, and only then starts the game.
 */
package com.selrara.ywam.android.listeners.start;

import android.view.View;

import com.selrara.ywam.android.AndroidLauncher;
import com.selrara.ywam.android.analytics.GameEvent;
import com.selrara.ywam.board.GameEndCondition;
import com.selrara.ywam.board.Phase;
import com.google.android.gms.analytics.HitBuilders;

public final class TimedStartListener implements View.OnClickListener {
    private final AndroidLauncher launcher;
    public TimedStartListener(AndroidLauncher launcher) {
        this.launcher = launcher;
    }
    @Override public final void onClick(final View _view) {
            launcher.setGameType(GameEndCondition.timed);
            // Refreshed first so timedTimeStep reflects the current settings.
            launcher.settings.refresh();
            final int timeStepLength = launcher.settings.timedTimeStep;
            // The step is applied before the phase becomes running, the reverse of the infinity
            // start's order.
            AndroidLauncher.currentGame.getBoard().applyTimeStep(timeStepLength);

            AndroidLauncher.currentGame.getBoard().phase = Phase.running;
            // Needs both this setting and the audio manager's own musicEnabled.
            if (launcher.settings.musicOn) {
                launcher.audio.resumeMusicOne();
            }

            // One event per start, with category game_type and action timed, sent before the game
            // starts.
            launcher.analytics.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(GameEvent.game_type.toString())
                    .setAction(GameEndCondition.timed.toString())
                    .build())
            ;
            // Called last, once the board, phase and music are set.
            launcher.startGame();
        return;
    }
}
