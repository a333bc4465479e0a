// Stand-in for libGDX's GestureDetector (com.badlogic.gdx.input.GestureDetector, obfuscated
// com.badlogic.gdx.d.a_2): an input processor that hands each tap to its listener, whose
// nested interface a_3 is GestureDetector's listener with the one method a(x, y) (the tap).
package com.badlogic.gdx.d;

import com.badlogic.gdx.InputProcessor;

public class a_2 implements InputProcessor {

    public interface a_3 {
        boolean a(float x, float y);
    }

    private final a_3 listener;

    public a_2(a_3 listener) {
        this.listener = listener;
    }

    @Override
    public boolean touchUp(float x, float y) {
        return listener.a(x, y);
    }
}
