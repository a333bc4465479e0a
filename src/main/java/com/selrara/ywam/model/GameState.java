package com.selrara.ywam.model;

/**
 * The game state that the menus read; GameBoard is this state, so GameApp.getBoard() gives it.
 */
public class GameState {
    /** How often the tactical hint has been shown. */
    public int tacticalHintsShown;
}
