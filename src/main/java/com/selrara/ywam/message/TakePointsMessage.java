/*
 * Take-points message: sends a word's locale name, spelling, four flags, encoded word and score,
 * then a player index. On receipt it rebuilds a BoldWord with no letter list. The layout matches
 * StoreWordMessage after its tube code, stops before the letters and ends with playerIndex
 * instead. fromBytes must read the fields in the order toBytes writes them.
 */
package com.selrara.ywam.message;

import com.selrara.ywam.board.BoldWord;
import com.selrara.ywam.board.ThinWord;
import com.selrara.ywam.display.Language;

import java.nio.BufferUnderflowException;

public final class TakePointsMessage extends Message {
	public BoldWord word;
	private int playerIndex;
	private String localeName;
	private String spelling;
	private boolean flagOne;
	private boolean flagTwo;
	private boolean flagThree;
	private boolean flagFour;
	private int points;
	private long duration;
	private Language locale;
	
	public TakePointsMessage(int sequence, BoldWord word, int playerIndex) {
		super(sequence, MessageType.takePoints);
		this.word = word;
		this.playerIndex = playerIndex;
	}	
	
	public TakePointsMessage(byte[] buf) {
		super(buf);
	}
	
	@Override
	public final byte[] toBytes() {
		super.toBytes();
		// No tube code comes before the locale here, so the locale length directly follows the
		// 8-byte header.
		String fullLocaleName = word.countryCode.name();
		int localeLength = fullLocaleName.length();
		this.buffer.putInt(localeLength);
		this.buffer.put(fullLocaleName.getBytes());
		int i = word.plaintextWord.getBytes().length;
		this.buffer.putInt(i);
		this.buffer.put(word.plaintextWord.getBytes());
		if (word.isContextualAggressiveWord) {
			buffer.putChar('T');
		} else {
			buffer.putChar('F');
		}
		
		if (word.isContextualNonSoloPeacefulWord) {
			buffer.putChar('T');
		} else {
			buffer.putChar('F');
		}
		
		if (word.isRareWord) {
			buffer.putChar('T');
		} else {
			buffer.putChar('F');
		}
		
		if (word.isSmartWord) {
			buffer.putChar('T');
		} else {
			buffer.putChar('F');
		}
		buffer.putLong(word.encodedWord);
		buffer.putInt(word.basicScore);
		buffer.putInt(this.playerIndex);
		
		return this.buffer.array();
	}
	
	@Override
	public final void fromBytes() {
		super.fromBytes();
		
		// Lengths are bounded by readLength before arrays are made; an unknown locale name makes
		// Language.valueOf throw IllegalArgumentException.
		int localeLength = readLength(1);
		byte[] localeBytes = new byte[localeLength];
		this.buffer.get(localeBytes, 0, localeLength);
		localeName = new String(localeBytes);
		this.locale = Language.valueOf(localeName);
		
		int i = readLength(1);
		byte[] textBytes = new byte[i];
		this.buffer.get(textBytes, 0, i);
		this.spelling = new String(textBytes);
		
		// 'T' reads as true and any other char as false.
		char a = this.buffer.getChar();
		if (a == 'T')  {
			this.flagOne = true;
		} else {
			this.flagOne = false;
		} 
		
		char b = this.buffer.getChar();
		if (b == 'T')  {
			this.flagTwo = true;
		} else {
			this.flagTwo = false;
		}
		
		char c = this.buffer.getChar();
		if (c == 'T')  {
			this.flagThree = true;
		} else {
			this.flagThree = false;
		}
		
		char d = this.buffer.getChar();
		if (d == 'T')  {
			this.flagFour = true;
		} else {
			this.flagFour = false;
		}
		
		// duration holds the encodedWord long and points holds the basicScore int.
		this.duration = this.buffer.getLong();
		this.points = this.buffer.getInt();
		this.playerIndex = buffer.getInt();
		// Flag order into ThinWord is flagFour, flagThree, flagOne, flagTwo, the same as in
		// StoreWordMessage.
		ThinWord t = new ThinWord(locale, points, flagFour, flagThree, flagOne, flagTwo);
		t.encodedWord = duration;
		// The BoldWord gets null for its letters because none are sent.
		this.word = new BoldWord(spelling, t, null);
	}	
	
	private int readLength(int elementSize) {
		int length = this.buffer.getInt();
		if (length < 0 || length > this.buffer.remaining() / elementSize) {
			throw new BufferUnderflowException();
		}
		return length;
	}
	
}
