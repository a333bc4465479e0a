// Stand-in for libGDX's Screen (com.badlogic.gdx.Screen): show, render once a frame, hide.
package com.badlogic.gdx;

public interface Screen {
    void show();

    void render(float delta);

    void hide();
}
