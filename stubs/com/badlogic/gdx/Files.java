// Stand-in for libGDX's Files module (com.badlogic.gdx.Files): internal(path) is a handle on a
// file in the app's assets.
package com.badlogic.gdx;

import android.content.res.AssetManager;

import com.badlogic.gdx.files.FileHandle;

public final class Files {
    private final AssetManager assets;

    public Files(AssetManager assets) {
        this.assets = assets;
    }

    /** A handle on an asset; it is read when asked for its content. */
    public FileHandle internal(String path) {
        return new FileHandle(assets, path);
    }
}
