/*
 * Enum with the single side aiVai, and a static map that indexes each constant by its code, which
 * starts at 1.
 */
package com.selrara.ywam.board;

import java.util.HashMap;
import java.util.Map;

public enum PlayerSide {

    aiVai

    ;

    private static Map<Integer, PlayerSide> byCode = new HashMap<Integer, PlayerSide>();
    static
    {
        for (PlayerSide type : values())
            byCode.put(type.code, type);
    }

    public int code = 1;
}
