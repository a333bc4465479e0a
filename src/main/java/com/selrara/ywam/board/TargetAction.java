package com.selrara.ywam.board;

/**
 * Why a game ends: which side has no books left, or a forced result.
 */
public final class TargetAction {
    public static final int playerEliminated = 1;
    public static final int opponentEliminated = 2;
    public static final int bothEliminated = 3;
    public static final int forcedWin = 4;
    public static final int forcedLoss = 5;

    private TargetAction() {}
}
