/*
 * Starts a match by calling startMatch on the launcher with MatchMode.modeA and
 * PlayerType.realPlayer whenever its view is clicked.
 */
package com.selrara.ywam.android.ui.mainmenu;

import android.view.View;

import com.selrara.ywam.android.AndroidLauncher;
import com.selrara.ywam.match.MatchMode;
import com.selrara.ywam.model.PlayerType;

public final class StoreWordClickListener implements View.OnClickListener {

    private final AndroidLauncher androidLauncher;

    public StoreWordClickListener(final AndroidLauncher androidLauncher) {
        this.androidLauncher = androidLauncher;
    }

    @Override
    public void onClick(final View v) {
        // The first argument is always null here; only the mode differs from
        // TakeWordClickListener, which passes modeB.
        androidLauncher.startMatch(null, MatchMode.modeA, PlayerType.realPlayer);
    }
}
