package com.selrara.ywam.android.ui.mainmenu;

import android.view.View;

import com.selrara.ywam.android.AndroidLauncher;
import com.selrara.ywam.model.GameConstants;

/**
 * Treats the button press exactly like a call to the launcher's onBackPressed.
 */
public final class StartGameClickListener implements View.OnClickListener {

    private final AndroidLauncher androidLauncher;

    public StartGameClickListener(final AndroidLauncher androidLauncher) {
        this.androidLauncher = androidLauncher;
    }

    @Override
    public void onClick(final View v) {
        final AndroidLauncher launcher = androidLauncher;
        // The value is not used; only the read itself is kept.
        final int constant = GameConstants.value;
        launcher.startGame();
    }
}
