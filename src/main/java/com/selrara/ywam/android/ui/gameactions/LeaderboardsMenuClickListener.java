package com.selrara.ywam.android.ui.gameactions;

import android.view.View;
import android.widget.Button;

import com.selrara.ywam.android.AndroidLauncher;
import com.selrara.ywam.android.screen.ScreenNavigator;

public final class LeaderboardsMenuClickListener implements View.OnClickListener {

    private final AndroidLauncher androidLauncher;
    private final Button          button;

    public LeaderboardsMenuClickListener(final AndroidLauncher androidLauncher, final Button button) {
        this.androidLauncher = androidLauncher;
        this.button = button;
    }

    @Override
    public void onClick(final View v) {
        // Clears restarting before hideCurrent so the refresh never sees it set, then shows
        // leaderboardsMenuScreen. This is the same order as most reset buttons.
        final ScreenNavigator screenNavigator = androidLauncher.screenNavigator;
        screenNavigator.restarting = false;
        screenNavigator.hideCurrent();
        screenNavigator.leaderboardsMenuScreen.show();
    }
}
