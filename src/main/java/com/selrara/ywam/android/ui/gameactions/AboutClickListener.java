package com.selrara.ywam.android.ui.gameactions;

import android.view.View;

import com.selrara.ywam.android.AndroidLauncher;
import com.selrara.ywam.android.screen.ScreenNavigator;

public final class AboutClickListener implements View.OnClickListener {

    private final AndroidLauncher androidLauncher;

    public AboutClickListener(final AndroidLauncher androidLauncher) {
        this.androidLauncher = androidLauncher;
    }

    @Override
    public void onClick(final View v) {
        final ScreenNavigator screenNavigator = androidLauncher.screenNavigator;
        // restarting is cleared before hideCurrent runs, so the refresh never sees it set.
        // aboutScreen is shown last.
        screenNavigator.restarting = false;
        screenNavigator.hideCurrent();
        screenNavigator.aboutScreen.show();
    }
}
