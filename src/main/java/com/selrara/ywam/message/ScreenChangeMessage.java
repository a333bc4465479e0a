/*
 * Screen change message whose payload is one int, mode.code. The reader maps 0 to
 * captureLettersMode and 1 to tacticalMode. Any other value keeps the default, captureLettersMode,
 * set by the field initializer after super(buf) returns.
 */
package com.selrara.ywam.message;

import com.selrara.ywam.board.GameMode;

public final class ScreenChangeMessage extends Message {
	public GameMode mode = GameMode.captureLettersMode;
	public ScreenChangeMessage(int sequence, GameMode mode) {
		super(sequence, MessageType.screenChange);
		this.mode = mode;
	}	
	
	public ScreenChangeMessage(byte[] buf) {
		super(buf);
	}
	
	@Override
	public final byte[] toBytes() {
		super.toBytes();
		buffer.putInt(mode.code);
		return this.buffer.array();
	}
	
	@Override
	public final void fromBytes() {
		super.fromBytes();
		int id = this.buffer.getInt();
		switch(id) {
			case 0:
				this.mode = GameMode.captureLettersMode;
			break;
			case 1:
				this.mode = GameMode.tacticalMode;
			break;
		}
	}
	
}
