package com.selrara.ywam.board;

/**
 * States in which the renderer draws the board; imageNotYetHeld also takes the fresh letters anew.
 */
public final class LetterImageState {
    public static final int imageHeld = 1;
    public static final int imageNotYetHeld = 2;
    public static final int imagePlaced = 3;
    public static final int imageDragged = 4;
    public static final int imageReleased = 5;

    private LetterImageState() {}
}
