/*
 * Starts a game with the infinity end condition when clicked. It selects that condition, reloads
 * settings, marks the board running, applies the infinity time step, may resume the first music
 * track, logs a game_type event and starts the game. Unlike the AI start path, no step goes to an
 * auxLauncher, and the phase is set before the step.
 */
package com.selrara.ywam.android.listeners.start;

import android.view.View;
import android.widget.Button;

import com.selrara.ywam.android.AndroidLauncher;
import com.selrara.ywam.android.analytics.GameEvent;
import com.selrara.ywam.board.GameEndCondition;
import com.selrara.ywam.board.Phase;
import com.google.android.gms.analytics.HitBuilders;

public final class InfinityStartListener implements View.OnClickListener {
    private final AndroidLauncher launcher;
    private final Button button;
    public InfinityStartListener(AndroidLauncher launcher, Button button) {
        this.launcher = launcher;
        this.button = button;
    }
    @Override public final void onClick(final View _view) {
            launcher.setGameType(GameEndCondition.infinity);
            launcher.settings.refresh();

            AndroidLauncher.currentGame.getBoard().phase = Phase.running;
            final int timeStepLength = launcher.settings.infinityTimeStep;
            AndroidLauncher.currentGame.getBoard().applyTimeStep(timeStepLength);

            // resumeMusicOne also checks the audio manager's musicEnabled, so both flags must be
            // true for music to play.
            if (launcher.settings.musicOn) {
                launcher.audio.resumeMusicOne();
            }

            // Action is infinity, so analytics can tell this start apart from an AI start.
            launcher.analytics.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(GameEvent.game_type.toString())
                    .setAction(GameEndCondition.infinity.toString())
                    .build())
            ;
            launcher.startGame();
        return;
    }
}
