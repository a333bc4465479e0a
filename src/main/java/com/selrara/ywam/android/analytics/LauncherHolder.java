/*
 * Holds one AndroidLauncher reference, set at construction, and has no other behaviour.
 */
package com.selrara.ywam.android.analytics;

import com.selrara.ywam.android.AndroidLauncher;

public final class LauncherHolder {

    private final AndroidLauncher launcher;

    public LauncherHolder(AndroidLauncher app) {
        this.launcher = app;
    }
}
