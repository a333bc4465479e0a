// Stand-in for libGDX's Input module (com.badlogic.gdx.Input): a(processor) is
// setInputProcessor; the backend hands the game view's taps to that processor.
package com.badlogic.gdx;

public final class Input {
    private InputProcessor processor;

    /** setInputProcessor */
    public void a(InputProcessor processor) {
        this.processor = processor;
    }

    public InputProcessor getInputProcessor() {
        return processor;
    }
}
