// Stand-in for libGDX's InputProcessor (com.badlogic.gdx.InputProcessor): receives the game
// view's taps (the touch going up at x, y in view pixels).
package com.badlogic.gdx;

public interface InputProcessor {
    boolean touchUp(float x, float y);
}
