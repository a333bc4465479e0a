package com.selrara.ywam.board;

/**
 * The phase of the board. RUNNING and inGame are the running phase and standard is none under the
 * other names their callers use, so that one state is never split in two.
 */
public enum Phase {
    none, menu, realTimeSetup, running, leavingGame, launchReady, TIME_UP, ENDED, GAME_OVER;

    public static final Phase RUNNING = running;
    public static final Phase inGame = running;
    public static final Phase standard = none;
}
