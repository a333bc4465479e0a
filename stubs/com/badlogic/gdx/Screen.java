// Stand-in for libGDX's Screen (com.badlogic.gdx.Screen): a() is show, b() is hide.
package com.badlogic.gdx;

public interface Screen {
    void a();

    void render(float delta);

    void b();
}
