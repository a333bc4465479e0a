package com.selrara.ywam.board;

/**
 * The outcome of a game, handed to the playfield with the action that ended it.
 */
public final class GameResult {
    public static final int won = 1;
    public static final int lost = 2;
    public static final int drawOpponentEliminated = 3;
    public static final int drawPlayerEliminated = 4;
    public static final int drawBothEliminated = 5;
    public static final int forcedWin = 6;
    public static final int forcedLoss = 7;

    private GameResult() {}
}
