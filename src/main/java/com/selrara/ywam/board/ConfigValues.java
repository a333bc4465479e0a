package com.selrara.ywam.board;

public final class ConfigValues {
    /** The id of the local player; any other id counts as a secondary turn. */
    public static final int primaryPlayer = 0;

    private ConfigValues() {}
}
