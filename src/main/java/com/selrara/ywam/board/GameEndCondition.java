/*
 * The five settings that decide how a game ends.
 */
package com.selrara.ywam.board;

public enum GameEndCondition {
    infinity,
    timed,
    multiPlayerTacticalGame,
    none,
    ai,
}
