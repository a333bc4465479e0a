package com.selrara.ywam.launcher;

import com.selrara.ywam.board.GameBoard;
import com.selrara.ywam.board.LetterType;
import com.selrara.ywam.board.Launcher;
import com.selrara.ywam.board.ParticipantType;
import com.selrara.ywam.board.TargetedPoint;
import com.selrara.ywam.board.TubeSet;
import com.selrara.ywam.playfield.Playfield;

/**
 * The AI opponent's launcher on the top half of the board, with the same start and end points as
 * the remote player's.
 */
public final class AuxLauncher extends Launcher {

    public final TubeSet tubes;

    public AuxLauncher(GameBoard arena, Playfield config) {
        super(ParticipantType.ai, arena, config);
        this.tubes = new TubeSet(config, LetterType.opponent, arena);
        this.setStartPos(new TargetedPoint(850, 570, 0f, 0f));
        this.setEndPos(new TargetedPoint(850, 810, 0f, 0f));
        this.setTracker(arena, 0);
    }

    /** Sets the AI's time step: how often it picks and fires a word. */
    public void applyTimeStep(GameBoard board, int timeStep) {
        throw new UnsupportedOperationException("Tactical view and the game against the AI");
    }
}
