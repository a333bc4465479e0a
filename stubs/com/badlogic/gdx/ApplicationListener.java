// Stand-in for libGDX's ApplicationListener (com.badlogic.gdx.ApplicationListener): the game
// that AndroidApplication runs: create() once, render() every frame, dispose() at the end.
package com.badlogic.gdx;

public interface ApplicationListener {
    void create();

    void render();

    void dispose();
}
