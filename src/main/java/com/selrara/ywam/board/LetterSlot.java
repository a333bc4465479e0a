package com.selrara.ywam.board;

/**
 * A hit-test result: the letter found and its index (its place in the spawner's letters, or its
 * tray slot index).
 */
public final class LetterSlot {
    public final Letter letter;
    public final int index;

    public LetterSlot(final Letter letter, final int index) {
        this.letter = letter;
        this.index = index;
    }
}
