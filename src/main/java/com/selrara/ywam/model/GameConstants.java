/*
 * Holds a single integer constant, zero, in an uninstantiable class.
 */
package com.selrara.ywam.model;

public final class GameConstants {
    public static final int value = 0;

    private GameConstants() {}
}
