package com.selrara.ywam.android.listeners.game;

import android.view.View;

import com.selrara.ywam.android.AndroidLauncher;

public final class RedeemPromoCodeClickListener implements View.OnClickListener {

    private final AndroidLauncher launcher;

    public RedeemPromoCodeClickListener(final AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    /**
     * Checks the promotion code entered on the redeem screen; no other state changes here.
     */
    @Override
    public final void onClick(final View view) {
        this.launcher.screenNavigator.promoCodeScreen.checkPromoCode();
    }
}
