/*
 * Click handler that calls the launcher's buyExtraRow on every tap; the launcher reference is all
 * it keeps.
 */
package com.selrara.ywam.android.listeners.screens;

import android.view.View;

import com.selrara.ywam.android.AndroidLauncher;

public final class ExtraRowClickListener implements View.OnClickListener {

    private final AndroidLauncher launcher;

    public ExtraRowClickListener(final AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onClick(final View view) {
        this.launcher.buyExtraRow();
    }

}
