// Stand-in for libGDX's Input module (com.badlogic.gdx.Input): the backend hands the game view's
// taps to the processor given to setInputProcessor.
package com.badlogic.gdx;

public final class Input {
    private InputProcessor processor;

    public void setInputProcessor(InputProcessor processor) {
        this.processor = processor;
    }

    public InputProcessor getInputProcessor() {
        return processor;
    }
}
