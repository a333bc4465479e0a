package com.selrara.ywam.android.listeners.settings;

import android.content.Context;
import android.view.View;

import com.selrara.ywam.android.AndroidLauncher;

public final class AutoSignInDisableClickListener implements View.OnClickListener {

    private final AndroidLauncher launcher;

    public AutoSignInDisableClickListener(final AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    /**
     * Mirror of the enable listener: stores false under the same file and key, then shows only the
     * allow button.
     */
    @Override
    public final void onClick(final View view) {
        this.launcher.getSharedPreferences("your-word-against-mine", Context.MODE_PRIVATE).edit().putBoolean("autoSignIn", false).commit();
        this.launcher.autoSignIn = false;
        this.launcher.screenNavigator.settingsScreen.allowAutoSignInButton.setVisibility(View.VISIBLE);
        this.launcher.screenNavigator.settingsScreen.noAutoSignInButton.setVisibility(View.GONE);
    }
}
