package com.selrara.ywam.board;

/**
 * Tube tier codes: the two upper tiers sit at the top of the board, the lower one at the bottom.
 * A code is also the LetterType ordinal plus one, which picks the tier's letter images.
 */
public final class Tier {
    public static final int UPPER_FIRST = 1;
    public static final int LOWER = 2;
    public static final int UPPER_SECOND = 3;

    private Tier() {}
}
