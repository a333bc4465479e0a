package com.selrara.ywam.board;

/**
 * Letter image types, chosen by a tier code as values()[code - 1]: opposing letters use the O
 * images, premium (the player's) the P images, and normal (capture) letters have none. The int
 * constants are the tier codes of each side's tubes.
 */
public enum LetterType {
    NEW_OPPOSING_LETTER, NEW_PREMIUM_LETTER, OLD_OPPOSING_LETTER, NORMAL_LETTER;

    public static final int player = Tier.LOWER;
    public static final int local = player;
    public static final int primary = player;
    public static final int remoteOpponent = Tier.UPPER_FIRST;
    public static final int remote = remoteOpponent;
    public static final int opponent = Tier.UPPER_SECOND;
    public static final int secondary = opponent;
    public static final int NORMAL = 4;
}
