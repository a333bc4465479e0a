/*
 * Target message whose payload is a point's playfieldX and playfieldY ints, read back into a
 * TargetedPoint with zero float components and, unlike position updates, without mirroring.
 */
package com.selrara.ywam.message;

import com.selrara.ywam.board.TargetedPoint;

public final class TargetMessage extends Message {	
	public TargetedPoint position;
	
	public TargetMessage(int sequence, TargetedPoint position) {
		super(sequence, MessageType.target);
		this.position = position;
	}
	
	public TargetMessage(byte[] buf) {
		super(buf);
	}
	
	@Override
	public final byte[] toBytes() {
		super.toBytes();
		buffer.putInt(this.position.playfieldX);
		buffer.putInt(this.position.playfieldY);
		return this.buffer.array();
	}
	
	@Override
	public final void fromBytes() {
		super.fromBytes();
		int positionX = this.buffer.getInt();
		int positionY = this.buffer.getInt();
		this.position = new TargetedPoint(positionX, positionY, 0.0f, 0.0f);
	}
	
}
