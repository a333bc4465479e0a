/*
 * Int codes for two choices, PLAY as 1 and EXIT as 2; the class cannot be instantiated.
 */
package com.selrara.ywam.input;

public final class Choice {
    public static final int PLAY = 1;
    public static final int EXIT = 2;

    private Choice() {}
}
