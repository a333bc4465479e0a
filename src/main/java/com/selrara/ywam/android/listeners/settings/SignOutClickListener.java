/*
 * Signs the player out on click by handing the work to the launcher's disconnectGooglePlay. The
 * listener keeps only that launcher reference and holds no other state.
 */
package com.selrara.ywam.android.listeners.settings;

import android.view.View;

import com.selrara.ywam.android.AndroidLauncher;

public final class SignOutClickListener implements View.OnClickListener {

    private final AndroidLauncher launcher;

    public SignOutClickListener(final AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    /**
     * Its only action is disconnecting Google Play through the launcher.
     */
    @Override
    public final void onClick(final View view) {
        this.launcher.disconnectGooglePlay();
    }
}
