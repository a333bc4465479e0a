/*
 * Four tile actions: board reset, turn end, picked word, or nothing.
 */
package com.selrara.ywam.board;

public enum TileAction {
    boardReset, turnEnd, pickedWord, nothing
}
