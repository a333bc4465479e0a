package com.selrara.ywam.config;

/**
 * Holds int constants only. The class is final with a protected constructor, so only same-package
 * code can instantiate it.
 */
public final class ScreenMode {
	/** 1 */
	public static final int first = 1;
	
	/** 2 */
	public static final int second = 2;
	
	/** The in-game screen: achievements are sent from it. */
	public static final int IN_GAME = 3;
	
	/** [first, second] */
	private static final int[] modes = new int[] { first, second };
	    
    protected ScreenMode() {}
}
