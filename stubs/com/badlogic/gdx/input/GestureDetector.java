// Stand-in for libGDX's GestureDetector (com.badlogic.gdx.input.GestureDetector): an input
// processor that hands each tap to its GestureListener.
package com.badlogic.gdx.input;

import com.badlogic.gdx.InputProcessor;

public class GestureDetector implements InputProcessor {

    public interface GestureListener {
        boolean tap(float x, float y);
    }

    private final GestureListener listener;

    public GestureDetector(GestureListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean touchUp(float x, float y) {
        return listener.tap(x, y);
    }
}
