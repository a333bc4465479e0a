/*
 * Four tube constants, each with a code from 1 to 4; fromCode finds a constant by its code.
 */
package com.selrara.ywam.board;

import java.util.HashMap;
import java.util.Map;

public enum Tube {tube_1(1), tube_2(2), tube_3(3), tube_4(4);	
    private static Map<Integer, Tube> tubesByCode = new HashMap<Integer, Tube>();
    
    public int code;	

	/**
	 * @param code
	 */
	Tube(final int code) {
		this.code = code;
	}
    
    static {
        for (Tube tube : Tube.values()) {
            tubesByCode.put(tube.code, tube);
        }
    }
	
    /**
     * Returns null for any code other than 1 to 4.
     */
    public static Tube fromCode(int code) {
        return tubesByCode.get(code);
    }
}
