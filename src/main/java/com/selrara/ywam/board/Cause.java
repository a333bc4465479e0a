/*
 * An enum with the single value TIMER, naming the timer as a cause.
 */
package com.selrara.ywam.board;

public enum Cause {
    TIMER
}
