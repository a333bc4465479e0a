package com.selrara.ywam.android.ui.mainmenu;

import android.view.View;

import com.selrara.ywam.android.AndroidLauncher;
import com.selrara.ywam.model.GameConstants;

/**
 * The discard button: the word in the word row is discarded.
 */
public final class DiscardWordClickListener implements View.OnClickListener {

    private final AndroidLauncher androidLauncher;

    public DiscardWordClickListener(final AndroidLauncher androidLauncher) {
        this.androidLauncher = androidLauncher;
    }

    @Override
    public void onClick(final View v) {
        final AndroidLauncher launcher = androidLauncher;
        // The value is not used; only the read itself is kept.
        final int constant = GameConstants.value;
        launcher.discardWord();
    }
}
