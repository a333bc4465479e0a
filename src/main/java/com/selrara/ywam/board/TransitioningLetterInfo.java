package com.selrara.ywam.board;

import com.badlogic.gdx.math.Vector2;

/** 
 * A letter moving towards a tray slot, with its source, target and direction vectors
 *
 */
public final class TransitioningLetterInfo {
	final TraySlot targetSlot;
	
	private final Vector2 targetPlayfieldVector;

	private final Vector2 sourcePlayfieldVector;

	private final Vector2 directionVector;	

	/**
	 * Create a letter transition to a slot from it's current position
	 * 
	 * @param sourceLetterRendered
	 * @param targetSlot
	 */
	public TransitioningLetterInfo(final Letter sourceLetterRendered, final TraySlot targetSlot) {
		// Side effect: the target slot takes the letter at once, so the slot's getLetter returns
		// the moving letter before it arrives.
		super();				
			
		// set the letter info
		this.targetSlot = targetSlot;
		
		this.targetSlot.setLetter(sourceLetterRendered);
		
	    this.targetPlayfieldVector = new Vector2(
	                targetSlot.slotPlayfieldCentreX, 
	                targetSlot.slotPlayfieldCentreY
	            );	    
	  
	    // The source point comes from slotX and slotY, while isLetterInTargetSlot tests homeX and
	    // homeY.
	    this.sourcePlayfieldVector = new Vector2(
	    		sourceLetterRendered.slotX, 
	    		sourceLetterRendered.slotY
	    		);
	        
	    // The difference points from source to target: source (10, 20) and target (40, 60) give
	    // (30, 40).
	    final float differenceX = this.targetPlayfieldVector.x - this.sourcePlayfieldVector.x;	    
	    final float differenceY = this.targetPlayfieldVector.y - this.sourcePlayfieldVector.y;
	    
		this.directionVector = (new Vector2(differenceX, differenceY)).nor();
		
		// adjust the direction vector by 45
		this.directionVector.scl(45.0f);
	}
	
	/**
	 * Returns the internal vector, not a copy, so changes made by the caller alter this object's
	 * direction.
	 */
	public final synchronized Vector2 getDirectionVector() {
		return this.directionVector;
	}

	/**
	 * Whether the letter held by the target slot lies within the slot's bounds.
	 * 
	 * @return
	 */
	public final boolean isLetterInTargetSlot() {		
		// getLetter locks the slot, and the letter is locked only afterwards, so the two locks are
		// never held together here.
		Letter letter = this.targetSlot.getLetter();
				
		if(letter != null){
			synchronized (letter) {
				// All four bounds are inclusive, and they are only as current as the slot's last
				// updateBounds call.
				return(
						letter.homeX >= targetSlot.boundsLeft &&
						letter.homeX <= targetSlot.boundsRight &&
						letter.homeY >= targetSlot.boundsTop &&
						letter.homeY <= targetSlot.boundsBottom
					);
			}
		}else{
			return false;
		}
	}
	
	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public final String toString() {
		return "TransitioningLetterInfo{" +
				", targetSlot=" + this.targetSlot +
				", targetPlayfieldVector=" + this.targetPlayfieldVector +
				", sourcePlayfieldVector=" + this.sourcePlayfieldVector +				
				", directionVector=" + this.directionVector +				
				'}';
	}
}
