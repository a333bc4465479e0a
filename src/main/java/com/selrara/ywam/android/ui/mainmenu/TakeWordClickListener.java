/*
 * Starts a match by calling startMatch on the launcher with MatchMode.modeB and
 * PlayerType.realPlayer when its view is clicked.
 */
package com.selrara.ywam.android.ui.mainmenu;

import android.view.View;

import com.selrara.ywam.android.AndroidLauncher;
import com.selrara.ywam.match.MatchMode;
import com.selrara.ywam.model.PlayerType;

public final class TakeWordClickListener implements View.OnClickListener {

    private final AndroidLauncher androidLauncher;

    public TakeWordClickListener(final AndroidLauncher androidLauncher) {
        this.androidLauncher = androidLauncher;
    }

    @Override
    public void onClick(final View v) {
        // A null first argument is passed; apart from modeB the call matches
        // StoreWordClickListener's.
        androidLauncher.startMatch(null, MatchMode.modeB, PlayerType.realPlayer);
    }
}
