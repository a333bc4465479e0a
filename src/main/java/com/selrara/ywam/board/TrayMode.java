package com.selrara.ywam.board;

/**
 * Holds int constants only. The class is final with a protected constructor, so only same-package
 * code can instantiate it.
 */
public final class TrayMode {
	/** 1 */
	public static final int first = 1;
	
	/** 2 */
	public static final int second = 2;
	
	/** [first, second] */
	private static final int[] modes = new int[] { first, second };
	    
    protected TrayMode() {}
}
