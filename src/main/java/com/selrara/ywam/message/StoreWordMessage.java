/*
 * Store-word message: sends a word's tube type, locale name, spelling, four flags, encoded word
 * and score, then the id and character of each of its letters. On receipt it rebuilds a BoldWord
 * from these. fromBytes reads the fields in exactly the order toBytes writes them. It keeps the
 * decoded parts in private fields until it builds a ThinWord and then the BoldWord. Strings are
 * sent as an int length followed by raw bytes.
 */
package com.selrara.ywam.message;

import com.selrara.ywam.board.BoldWord;
import com.selrara.ywam.board.IdentifiableLetter;
import com.selrara.ywam.board.ThinWord;
import com.selrara.ywam.board.Tube;
import com.selrara.ywam.board.WordWithLetters;
import com.selrara.ywam.display.Language;

import java.nio.BufferUnderflowException;

public final class StoreWordMessage extends Message {
	public Tube wordType;
	public BoldWord word;
	private int letterCount;
	
	private String localeName;
	private String spelling;
	private boolean flagOne;
	private boolean flagTwo;
	private boolean flagThree;
	private boolean flagFour;
	private int points;
	private long duration;
	private Language locale;
	private WordWithLetters tiles;
	
	public StoreWordMessage(int sequence, Tube wordType, BoldWord word, int letterCount) {
		super(sequence, MessageType.storeWord);
		this.wordType = wordType;
		this.word = word;
		this.letterCount = letterCount;
	}	
	
	public StoreWordMessage(byte[] buf) {
		super(buf);
	}
	
	@Override
	public final byte[] toBytes() {
		super.toBytes();
		buffer.putInt(this.wordType.code);
		String fullLocaleName = word.countryCode.name();
		int localeLength = fullLocaleName.length();
		this.buffer.putInt(localeLength);
		// Strings go out with String.getBytes and come back through new String(bytes), both in the
		// platform default charset, so both ends must share it.
		this.buffer.put(fullLocaleName.getBytes());
		int i = word.plaintextWord.getBytes().length;
		this.buffer.putInt(i);
		this.buffer.put(word.plaintextWord.getBytes());
		// Each flag is one two-byte char, 'T' or 'F', in the order isContextualAggressiveWord,
		// isContextualNonSoloPeacefulWord, isRareWord, isSmartWord.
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
		// The number of id/char pairs that follow, which the reader takes as letterCount.
		buffer.putInt(word.letters.identifiableLetters.size());
		for (IdentifiableLetter letter : word.letters.identifiableLetters) {
			buffer.putLong(letter.letterId);
			buffer.putChar(letter.letter);
		}
		
		return this.buffer.array();
	}
	
	@Override
	public final void fromBytes() {
		super.fromBytes();
		this.wordType = Tube.fromCode(this.buffer.getInt());
		
		// Checks the length before allocating the array; Language.valueOf then throws
		// IllegalArgumentException for a name that is not a Language constant.
		int localeLength = readLength(1);
		byte[] localeBytes = new byte[localeLength];
		this.buffer.get(localeBytes, 0, localeLength);
		localeName = new String(localeBytes);
		this.locale = Language.valueOf(localeName);
		
		int i = readLength(1);
		byte[] textBytes = new byte[i];
		this.buffer.get(textBytes, 0, i);
		this.spelling = new String(textBytes);
		
		// Any char other than 'T', including 'F', reads as false.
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
		
		// duration receives the encodedWord long and points receives the basicScore int, as the
		// writer sent them.
		this.duration = this.buffer.getLong();
		this.points = this.buffer.getInt();
		this.letterCount = buffer.getInt();
		this.tiles = new WordWithLetters();
		
		// Reads one pair per face-up letter the writer sent.
		for (int j = 0; j < letterCount; j++) {
			long identifier = this.buffer.getLong();
			char letterChar = this.buffer.getChar();
			IdentifiableLetter letter = new IdentifiableLetter(letterChar, identifier);
			// With a count of zero or less the loop never runs and tiles.word stays unset.
			this.tiles.word = spelling;
			this.tiles.identifiableLetters.add(letter);
		}
		
		// Flags go to ThinWord as flagFour, flagThree, flagOne, flagTwo, that is the isSmartWord,
		// isRareWord, isContextualAggressiveWord and isContextualNonSoloPeacefulWord values;
		// encodedWord is set on it separately.
		ThinWord t = new ThinWord(locale, points, flagFour, flagThree, flagOne, flagTwo);
		t.encodedWord = duration;
		this.word = new BoldWord(spelling, t, this.tiles);
	}	
	
	/**
	 * Reads an int length and checks it against the remaining bytes divided by elementSize; with
	 * elementSize 1 and 300 bytes left, a length of 301 throws BufferUnderflowException.
	 */
	private int readLength(int elementSize) {
		int length = this.buffer.getInt();
		if (length < 0 || length > this.buffer.remaining() / elementSize) {
			throw new BufferUnderflowException();
		}
		return length;
	}
	
}
