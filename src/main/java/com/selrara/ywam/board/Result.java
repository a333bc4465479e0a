/*
 * An enum whose single value, TIMED_OUT, marks a timed-out result.
 */
package com.selrara.ywam.board;

public enum Result {
    TIMED_OUT
}
