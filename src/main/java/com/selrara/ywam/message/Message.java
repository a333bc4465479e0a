/*
 * Base of every message: a fixed ByteBuffer whose first 8 bytes hold the type code and sequence;
 * subclasses call the super method first, then handle their fields.
 */
package com.selrara.ywam.message;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class Message {
	/**
	 * toBytes returns this whole backing array, so every message is 1400 bytes whatever its
	 * payload.
	 */
	protected ByteBuffer buffer = ByteBuffer.allocate(1400);
	protected int sequence;
	protected MessageType type;
	
	public Message(byte[] buf) {
		buffer.put(buf);
		((Buffer) this.buffer).rewind();
	}
	
	Message(int sequence, MessageType type) {
		this.sequence = sequence;
		this.type = type;
	}
	
	public final MessageType getType() {
		return type;
	}
	
	protected byte[] toBytes() {
		((Buffer) this.buffer).rewind();
		this.buffer.putInt(type.code);
		this.buffer.putInt(this.sequence);
		return buffer.array();
	}

	public final ByteBuffer getBuffer() {
		return this.buffer;
	}

	public void fromBytes() {
		((Buffer) this.buffer).rewind();
		type = MessageType.fromCode(buffer.getInt());
		sequence = buffer.getInt();
	}
}
