/*
 * Playfield coordinate bounds; tap clamps touches to three of them and mirrors across rightEdge.
 */
package com.selrara.ywam.input;

public class Constants {

	public static final int topEdge = 640;
	public static final int rightEdge = 1700;
	public static final int bottomEdge = 2400;
	public static final int leftEdge = 40;
	
}
