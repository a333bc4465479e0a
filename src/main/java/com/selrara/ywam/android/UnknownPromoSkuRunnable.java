package com.selrara.ywam.android;

import com.selrara.ywam.android.analytics.GameEvent;

/**
 * Run on the UI thread when a valid promotion code names a SKU the game does not know: tells the
 * player and reports it.
 */
public final class UnknownPromoSkuRunnable implements Runnable {
    private final AndroidLauncher launcher;
    private final String sku;

    public UnknownPromoSkuRunnable(AndroidLauncher launcher, String sku) {
        this.launcher = launcher;
        this.sku = sku;
    }

    @Override
    public void run() {
        launcher.showWarningToast(launcher.getString(R.string.promotion_not_applied_text, sku));
        launcher.trackEvent(GameEvent.process_promoted_sku_failed.toString(), sku, "unknown_sku");
    }
}
