/*
 * Forfeit message with no payload of its own; both directions use only the base header of type
 * code and sequence.
 */
package com.selrara.ywam.message;

public final class ForfeitGameMessage extends Message {
	public ForfeitGameMessage(int sequence) {
		super(sequence, MessageType.forfeitGame);
	}	
	
	public ForfeitGameMessage(byte[] buf) {
		super(buf);
	}	
	
	@Override
	public final byte[] toBytes() {
		super.toBytes();

		return this.buffer.array();
	}
	
	@Override
	public final void fromBytes() {
		super.fromBytes();
	}
	
}
