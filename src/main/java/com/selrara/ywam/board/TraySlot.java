/*
 * Describes one tray slot: its fixed size, an origin and centre set later, and the letter it
 * holds. The four bounds are derived from origin and size by updateBounds. The letter is read and
 * written under the slot's own lock.
 */
package com.selrara.ywam.board;

/** 
 *  Represents a playfield slot, the letter residing in it and its bounds
 */
public final class TraySlot {	

	public int slotPlayfieldCentreX;
	
	/**
	 * The four bounds stay 0 until updateBounds runs.
	 */
	int boundsLeft;
	
	int boundsRight;
	
	int boundsTop;
	
	int boundsBottom;
	
	/**
	 * Any letter residing in the slot.
	 */
	private Letter letter;
	
	/**
	 * (playfield) slot index
	 */
	int slotIndex = -1;
	
	final int slotWidth;
	
	final int slotHeight;  
	
	/**
	 * -1 marks an origin not yet set; updateBounds does not check for it.
	 */
	public int originX = -1;

	public int originY = -1;
	
	public int slotPlayfieldCentreY = -1;

    /**
     * Constructor
     * @param slotWidth_mmm
     * @param slotHeight_mmm
     */
	public TraySlot(int slotWidth_mmm, int slotHeight_mmm) {
		this.slotPlayfieldCentreY = -1;
			 		
		slotWidth = slotWidth_mmm;
		
		slotHeight = slotHeight_mmm;
	}
	
	/**
	 * Synchronized so a letter set on one thread is seen by another thread that reads it.
	 */
	public final synchronized Letter getLetter() {
		return letter;
	}
	
	public final synchronized void setLetter(Letter letter) {
		this.letter = letter;
	}
	
	public final void setOrigin(int originX_mmm, int originY_mmm) {
		this.originX = originX_mmm;
		
		this.originY = originY_mmm;
	}
	
	public final void setCentre(int centreX_mmm, int centreY_mmm) {
		this.slotPlayfieldCentreX = centreX_mmm;
		
		this.slotPlayfieldCentreY = centreY_mmm;
	}
	
	/**
	 * Call after setOrigin, or the bounds are built from -1. With origin (100, 50), width 40 and
	 * height 60, left is 100, right 140, top 50 and bottom 110.
	 */
	public final void updateBounds() {
		this.boundsLeft = (int)(originX);
		
		this.boundsRight = (int)(originX + slotWidth);
		
		this.boundsTop = (int)(originY);
		
		this.boundsBottom = (int)(originY + slotHeight);	
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public final String toString() {
		return "TraySlot{" +
				"slotPlayfieldCentreX=" + this.slotPlayfieldCentreX +
				", slotPlayfieldCentreY=" + this.slotPlayfieldCentreY +
				'}';
	}
}
