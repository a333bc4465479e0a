/*
 * An enum whose one value, playerLeft, records that the player left.
 */
package com.selrara.ywam.board;

public enum ExitReason {
    playerLeft
}
