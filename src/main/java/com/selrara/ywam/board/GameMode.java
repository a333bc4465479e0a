/*
 * Two game modes, each with a fixed integer code, 0 or 1.
 */
package com.selrara.ywam.board;

public enum GameMode {
    captureLettersMode(0), tacticalMode(1);
    public int code;

    GameMode(final int code) {
        this.code = code;
    }
}
