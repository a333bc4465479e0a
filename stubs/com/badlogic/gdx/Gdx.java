// Stand-in for libGDX's Gdx (com.badlogic.gdx.Gdx): the static entry points to the engine's
// modules. AndroidApplication.initializeForView fills them.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

public final class Gdx {
    public static Graphics graphics;
    public static Audio audio;
    public static Input input;
    public static Files files;
    public static GL20 gl;

    private Gdx() {
    }
}
