// Stand-in for libGDX's Gdx under its obfuscated name (com.badlogic.gdx.f): "c" is the audio
// module and "e" the files module. AndroidApplication.initializeForView fills both.
package com.badlogic.gdx;

public final class f {
    public static Audio c;
    public static Files e;

    private f() {
    }
}
