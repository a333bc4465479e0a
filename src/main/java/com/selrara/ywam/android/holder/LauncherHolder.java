/*
 * Keeps one AndroidLauncher, given at construction and fixed by the final field.
 */
package com.selrara.ywam.android.holder;

import com.selrara.ywam.android.AndroidLauncher;

public final class LauncherHolder {
    private final AndroidLauncher launcher;

    public LauncherHolder(AndroidLauncher launcher) {
        this.launcher = launcher;
    }
}
