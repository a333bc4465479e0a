package com.selrara.ywam.android.listeners.game;

import android.view.View;

import com.selrara.ywam.android.AndroidLauncher;

public final class PromoCodeClickListener implements View.OnClickListener {

    private final AndroidLauncher launcher;

    public PromoCodeClickListener(final AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    /**
     * Clears restarting before hideCurrent so the refresh sees it false, then shows the redeem
     * screen.
     */
    @Override
    public final void onClick(final View view) {
        this.launcher.screenNavigator.restarting = false;
        this.launcher.screenNavigator.hideCurrent();
        this.launcher.screenNavigator.promoCodeScreen.show();
    }

}
