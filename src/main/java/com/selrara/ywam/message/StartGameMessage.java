/*
 * Start-game message with no payload; both directions use only the base header of type code and
 * sequence.
 */
package com.selrara.ywam.message;

public final class StartGameMessage extends Message {
	public StartGameMessage(int sequence) {
		super(sequence, MessageType.startGame);
	}	
	
	public StartGameMessage(byte[] buf) {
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
