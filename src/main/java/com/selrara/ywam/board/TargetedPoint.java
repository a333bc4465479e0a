package com.selrara.ywam.board;

/** 
 * This class holds a target playfield location, together with bounds around it
 *
 */
public final class TargetedPoint {
	public int playfieldX;
	
	public int playfieldY;

	private final int spreadX;
	private final int spreadY;	

	private final int minX;

	private final int maxX;

	private final int minY;

	private final int maxY;  
	
    /**
     * Constructor
     * 
     * @param targetX
     * @param targetY
     * @param referenceWidth
     * @param referenceHeight
     */
	public TargetedPoint(int targetX, int targetY, final float referenceWidth, final float referenceHeight) {
		// Spread scales with the target coordinate itself. With targetX 100 and referenceWidth
		// 0.1, spreadX is 10, so minX is 90 and maxX is 110. A target at 0 has zero spread.
		this.playfieldX = targetX;
		this.playfieldY = targetY;
			 		
		// corner spreads
		this.spreadX = (int)(targetX * referenceWidth);
		this.spreadY = (int)(targetY * referenceHeight);
		
		// Bounds are fixed here, so later writes to playfieldX or playfieldY do not move them.
		this.minX = this.playfieldX - spreadX;
		this.maxX = this.playfieldX + spreadX;
		this.minY = this.playfieldY - spreadY;
		this.maxY = this.playfieldY + spreadY;		
	}
	
	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public final String toString() {
		return "TargetedPoint{" +
				"playfieldX=" + this.playfieldX +
				", playfieldY=" + this.playfieldY +
				'}';
	}
}
