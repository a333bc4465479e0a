// Stand-in for libGDX's FileHandle (com.badlogic.gdx.files.FileHandle): an internal file, read
// from the app's assets through the Activity's AssetManager; readString reads it as UTF-8.
package com.badlogic.gdx.files;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class FileHandle {
    private final AssetManager assets;
    private final String path;

    public FileHandle(AssetManager assets, String path) {
        this.assets = assets;
        this.path = path;
    }

    public String path() {
        return path;
    }

    public boolean exists() {
        try {
            assets.open(path).close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public byte[] readBytes() {
        try (InputStream in = assets.open(path)) {
            return in.readAllBytes();
        } catch (IOException e) {
            // Throws a plain RuntimeException; libGDX throws its GdxRuntimeException here, so a
            // catch of that type does not catch this one.
            throw new RuntimeException("Error reading file: " + path, e);
        }
    }

    public String readString() {
        return new String(readBytes(), StandardCharsets.UTF_8);
    }

    @Override
    public String toString() {
        return path;
    }
}
