package com.selrara.ywam.scoring;

import com.selrara.ywam.board.GameBoard;

/**
 * The launchers' score sheet: the same sheet as listener.GameListener.
 */
public class GameListener extends com.selrara.ywam.listener.GameListener {
    public GameListener(final GameBoard board, final int targetOpponent) {
        super(board, targetOpponent);
    }
}
