package com.selrara.ywam.android.ui.gameactions;

import android.view.View;

import com.selrara.ywam.android.AndroidLauncher;
import com.selrara.ywam.android.screen.ScreenNavigator;

public final class RemoveAdvertsClickListener implements View.OnClickListener {

    private final AndroidLauncher androidLauncher;

    public RemoveAdvertsClickListener(final AndroidLauncher androidLauncher) {
        this.androidLauncher = androidLauncher;
    }

    @Override
    public void onClick(final View v) {
        // Unlike the other reset buttons, restarting is cleared only after hideCurrent and
        // show, so both still see its earlier value.
        final ScreenNavigator screenNavigator = androidLauncher.screenNavigator;
        screenNavigator.hideCurrent();
        screenNavigator.buyLicenceScreen.show();
        screenNavigator.restarting = false;
    }
}
