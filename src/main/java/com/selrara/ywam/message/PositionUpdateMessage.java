/*
 * Position update message: the sending constructor turns board letters into id-bearing letters
 * placed at their slot positions. Each entry is written as a char, a long id and two int
 * coordinates. On receipt the coordinates are mirrored onto the other side of the field.
 */
package com.selrara.ywam.message;

import com.selrara.ywam.board.BoldWord;
import com.selrara.ywam.board.IdentifiableLetter;
import com.selrara.ywam.board.Letter;
import com.selrara.ywam.board.TargetedPoint;

import java.nio.BufferUnderflowException;
import java.util.ArrayList;

public final class PositionUpdateMessage extends Message {
	public ArrayList<IdentifiableLetter> positions = null;

	public PositionUpdateMessage(int sequence, ArrayList<Letter> tiles) {
		super(sequence, MessageType.positionUpdate);
		this.positions = new ArrayList<IdentifiableLetter>();
		// j counts the tiles of one word: after wordLength tiles the next tile starts its own word
		// at 0. Tiles must hold their word's letters in order.
		int j = 0;
		// For two 3-letter words given in order, j runs 0, 1, 2, 0, 1, 2.
		for (Letter l: tiles) {
			BoldWord w = l.word;
			int wordLength = w.plaintextWord.length();
			TargetedPoint dest = new TargetedPoint(l.slotX, l.slotY, 0.0f, 0.0f);
			ArrayList<IdentifiableLetter> onBoardWordLetters = w.letters.identifiableLetters;
			if (j >= wordLength) {
				j = 0;
			}
			// With wordLength above 0 this test always holds after the reset above; only an empty
			// word falls through, and its letter is skipped.
			if (j < wordLength) {
				IdentifiableLetter identifiableLetterFromTray = onBoardWordLetters.get(j);
				j++;
				IdentifiableLetter identifiableLetter = new IdentifiableLetter(identifiableLetterFromTray.letter, identifiableLetterFromTray.letterId);
				identifiableLetter.position = dest;
				this.positions.add(identifiableLetter);
				continue;
			}
			j = 0;
		}
	}	
	
	public PositionUpdateMessage(byte[] buf) {
		super(buf);
		// The list must exist before fromBytes appends to it.
		positions = new ArrayList<IdentifiableLetter>();
	}
	
	@Override
	public final byte[] toBytes() {
		super.toBytes();
		this.buffer.putInt(positions.size());
		for (IdentifiableLetter letter : this.positions) {
			this.buffer.putChar(letter.letter);
			this.buffer.putLong(letter.letterId);
			this.buffer.putInt(letter.position.playfieldX);
			this.buffer.putInt(letter.position.playfieldY);
		}
		return this.buffer.array();
	}
	
	@Override
	public final void fromBytes() {
		super.fromBytes();
		int positionMembers = this.buffer.getInt();
		// Each entry is 18 bytes (char 2, long 8, two ints of 4); after the 12 bytes of header and
		// count, 1388 remain, so at most 77 entries pass.
		if (positionMembers < 0 || positionMembers > this.buffer.remaining() / 18) {
			throw new BufferUnderflowException();
		}
		for (int i = 0; i < positionMembers; i++) {
			char letterChar = this.buffer.getChar();
			long letterId = this.buffer.getLong();
			int xPos = this.buffer.getInt();
			int yPos = this.buffer.getInt();
			IdentifiableLetter letter = new IdentifiableLetter(letterChar, letterId);
			// Positions are mirrored on read, x from 1700 and y from 3200, so a sent (400, 1000)
			// arrives as (1300, 2200).
			letter.position = new TargetedPoint(1700 - xPos, 3200 - yPos, 0.0f, 0.0f);
			this.positions.add(letter);
		}
	}
}
