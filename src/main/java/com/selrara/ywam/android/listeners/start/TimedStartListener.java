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
        final AndroidLauncher L = launcher;
            L.setGameType(GameEndCondition.timed);
            // Refreshed first so timedTimeStep reflects the current settings.
            L.settings.refresh();
            final int timeStepLength = L.settings.timedTimeStep;
            AndroidLauncher.currentGame.getBoard().applyTimeStep(timeStepLength);

            AndroidLauncher.currentGame.getBoard().phase = Phase.running;
            // Needs both this setting and the audio manager's own musicEnabled.
            if (L.settings.musicOn) {
                L.audio.resumeMusicOne();
            }

            L.analytics.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(GameEvent.game_type.toString())
                    .setAction(GameEndCondition.timed.toString())
                    .build())
            ;
            L.startGame();
        return;
    }
}
