// Stand-in for libGDX's Gdx (com.badlogic.gdx.Gdx): the static entry points to the engine's
// modules. AndroidApplication.initializeForView fills them; "e" is the files module and "g" the
// GL module, as the project's code names them.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

public final class Gdx {
    public static Files files;
    public static Files e;
    public static GL20 g;
    public static Graphics graphics;
    public static Input input;

    private Gdx() {
    }
}
