package com.selrara.ywam.android.listeners.settings;

import android.content.Context;
import android.view.View;

import com.selrara.ywam.android.AndroidLauncher;

public final class AutoSignInEnableClickListener implements View.OnClickListener {

    private final AndroidLauncher launcher;

    public AutoSignInEnableClickListener(final AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    /**
     * commit() writes synchronously in private mode; the launcher follows, and the buttons then
     * swap so only the no-auto button shows while auto sign-in is on.
     */
    @Override
    public final void onClick(final View view) {
        this.launcher.getSharedPreferences("your-word-against-mine", Context.MODE_PRIVATE).edit().putBoolean("autoSignIn", true).commit();
        this.launcher.autoSignIn = true;
        this.launcher.screenNavigator.settingsScreen.allowAutoSignInButton.setVisibility(View.GONE);
        this.launcher.screenNavigator.settingsScreen.noAutoSignInButton.setVisibility(View.VISIBLE);
    }
}
