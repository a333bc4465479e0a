/*
 * Flips the sound-effects flag kept by the audio component, relabels the settings screen's sound
 * button, then saves the new value to shared preferences and copies it into the settings store so
 * both agree.
 */
package com.selrara.ywam.android.listeners.settings;

import android.content.SharedPreferences;
import android.view.View;

import com.selrara.ywam.android.AndroidLauncher;
import com.selrara.ywam.android.R;
import com.selrara.ywam.android.settings.SettingsStore;

/**
 * Toggle the sound effects off and on
 */
public final class SoundToggleClickListener implements View.OnClickListener {

    private final AndroidLauncher launcher;

    public SoundToggleClickListener(final AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onClick(final View view) {
        if (this.launcher.audio.soundEnabled) {
            this.launcher.audio.soundEnabled = false;
            this.launcher.screenNavigator.settingsScreen.soundButton.setText(R.string.sound_toggle_off_text);
        } else {
            this.launcher.audio.soundEnabled = true;
            this.launcher.screenNavigator.settingsScreen.soundButton.setText(R.string.sound_toggle_on_text);
        }
        // Persist the new state and mirror it in the settings
        SettingsStore settings = this.launcher.settings;
        // Read after the toggle, so it holds the new value, e.g. true after a tap that turns sound
        // back on.
        boolean soundOn = this.launcher.audio.soundEnabled;
        SharedPreferences.Editor editor = settings.prefs.edit();
        editor.putBoolean("soundOn", soundOn);
        // commit() writes synchronously, so the preference is stored before the in-memory settings
        // copy is updated below.
        editor.commit();
        settings.soundOn = soundOn;
    }
}
