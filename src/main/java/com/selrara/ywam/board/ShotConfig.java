/*
 * Holds a word's shot setup: homing and armed flags, a range and a delay, which LocalLauncher
 * reads when sending stored words, plus a mutable cooldown.
 */
package com.selrara.ywam.board;

public final class ShotConfig {

	public final boolean homing;
	public final boolean armed;
	private final int minRange;
	private final int maxRange;
	public final int delay;
	private final BoldWord owner;
	
	public int cooldown;
	
	public ShotConfig(BoldWord owner, boolean homing, boolean armed, int minRange, int maxRange, int delay) {
		
		this.owner = owner;
		this.homing = homing;
		this.armed = armed;
		this.minRange = minRange;
		this.maxRange = maxRange;
		this.delay = delay;
		
		// The cooldown starts from the owner's value, so a null owner throws NullPointerException.
		this.cooldown = owner.cooldown;
		
	}
	
}
