package com.selrara.ywam.listener;

import com.selrara.ywam.board.GameBoard;

/**
 * One side's score sheet: current and high score, attempts, turns and the completion time. The
 * playfield is handed it whenever a score is recorded.
 */
public class GameListener {
    public final GameBoard board;
    public final int targetOpponent;
    public int currentScore;
    public int highScore;
    public boolean newHighScore;
    public int attempts;
    public int primaryTurns;
    public int secondaryTurns;
    public long completionTime;
    public int wordsPerMinute;

    public GameListener(final GameBoard board, final int targetOpponent) {
        this.board = board;
        this.targetOpponent = targetOpponent;
    }

    /**
     * A word tried that scored nothing: it counts as an attempt only.
     */
    public void registerTap(final int participantId) {
        attempts++;
    }

    public void setCompletionTime(final long millis) {
        this.completionTime = millis;
    }

    /**
     * Starts a new game's sheet; the high score is kept.
     */
    public void reset() {
        currentScore = 0;
        newHighScore = false;
        attempts = 0;
        primaryTurns = 0;
        secondaryTurns = 0;
        completionTime = 0;
    }
}
