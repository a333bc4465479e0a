/*
 * Flips the music setting on each tap and sets the settings screen's music button text to match
 * the new state.
 */
package com.selrara.ywam.android.listeners.settings;

import android.view.View;

import com.selrara.ywam.android.AndroidLauncher;
import com.selrara.ywam.android.R;

/**
 * Toggle music off and on
 */
public final class MusicToggleClickListener implements View.OnClickListener {

    private final AndroidLauncher launcher;

    public MusicToggleClickListener(final AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onClick(final View view) {
        // The current value picks the branch: a tap while music is on turns it off and shows the
        // off label, and a tap while off does the reverse.
        if (this.launcher.settings.musicOn) {
            this.launcher.settings.setMusicOn(false);
            this.launcher.screenNavigator.settingsScreen.musicButton.setText(R.string.music_is_off_text);
        } else {
            this.launcher.settings.setMusicOn(true);
            this.launcher.screenNavigator.settingsScreen.musicButton.setText(R.string.music_is_on_text);
        }
    }
}
