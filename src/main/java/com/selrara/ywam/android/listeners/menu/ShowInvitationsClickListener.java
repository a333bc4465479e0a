/*
 * Click handler that delegates each tap to the launcher's showInvitations method; the only state
 * it holds is the launcher.
 */
package com.selrara.ywam.android.listeners.menu;

import android.view.View;

import com.selrara.ywam.android.AndroidLauncher;

public final class ShowInvitationsClickListener implements View.OnClickListener {

    private final AndroidLauncher launcher;

    public ShowInvitationsClickListener(final AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onClick(final View view) {
        this.launcher.showInvitations();
    }
}
