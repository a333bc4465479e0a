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

	/** The tube directions under the names their callers use. */
	public static final int LEFT_TO_RIGHT = first;
	public static final int RIGHT_TO_LEFT = second;
	
	/** [first, second] */
	private static final int[] modes = new int[] { first, second };
	    
    protected TrayMode() {}
}
