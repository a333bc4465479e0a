/*
 * Holds one word's language, packed code, base score and five true/false markers, which can be
 * filled from parameters or copied from another ThinWord. The language is public and final, so it
 * is fixed once built. The packed code, score and four markers are public and can be reassigned.
 * The solo-peaceful marker is private and is only set by a constructor.
 */
package com.selrara.ywam.board;

import com.selrara.ywam.display.Language;

/** 
 * Lightweight word record holding an encoded word, its score and its flags.
 */
public class ThinWord {
	/**
	 * Language
	 */
	public final Language countryCode;
		
	/**
	 * Encoded word
	 */
	public long encodedWord;
	
	public boolean isSmartWord;
	
	public boolean isRareWord;
	
	public int basicScore;
	
	public boolean isContextualAggressiveWord;
	
	public boolean isContextualNonSoloPeacefulWord;
	
	private boolean isContextualSoloPeacefulWord;

	/**
	 * Takes no packed code, so encodedWord keeps Java's default of 0 until a caller assigns it. 0
	 * is also what WordCodeTables.encode returns for a word it cannot pack.
	 */
	public ThinWord(final Language languageCode,
			final int basicScore,
			final boolean isSmartWord, 
			final boolean isRareWord,
			final boolean isContextualAggressiveWord,
			final boolean isContextualNonSoloPeacefulWord) {
		 super();		 
		 		 
		 this.countryCode = languageCode;
		 this.basicScore = basicScore;
		 this.isSmartWord = isSmartWord;
		 this.isRareWord = isRareWord;
		 this.isContextualAggressiveWord = isContextualAggressiveWord;
		 this.isContextualNonSoloPeacefulWord = isContextualNonSoloPeacefulWord;
		 // This constructor has no parameter for this marker, so it always starts true, while the
		 // other markers come from the caller.
		 this.isContextualSoloPeacefulWord = true;
	 }
	
	/**
	 * Sets every field from its parameters, including the packed word and the solo-peaceful
	 * marker.
	 */
	public ThinWord(final Language languageCode, 
			final long encodedword, 
			final int basicScore,
			final boolean isSmartWord, 
			final boolean isRareWord,			
			final boolean isContextualAggressiveWord,
			final boolean isContextualNonSoloPeacefulWord,
			final boolean isContextualSoloPeacefulWord) {
		 super();
		 
		 this.countryCode = languageCode;
		 this.encodedWord = encodedword;
		 this.basicScore = basicScore;
		 this.isSmartWord = isSmartWord;
		 this.isRareWord = isRareWord;
		 this.isContextualAggressiveWord = isContextualAggressiveWord;
		 this.isContextualNonSoloPeacefulWord = isContextualNonSoloPeacefulWord;
		 this.isContextualSoloPeacefulWord = isContextualSoloPeacefulWord;
	 }
	
	// copy constructor
	public ThinWord(final ThinWord thinWordMmm) {
		// Copies all eight fields one by one, including the private marker; a null argument throws
		// NullPointerException on this first read.
		this.countryCode = thinWordMmm.countryCode;
		
		this.encodedWord = thinWordMmm.encodedWord;
		
		this.basicScore = thinWordMmm.basicScore;
		
		this.isSmartWord = thinWordMmm.isSmartWord;
		
		this.isRareWord = thinWordMmm.isRareWord;
		
		this.isContextualAggressiveWord = thinWordMmm.isContextualAggressiveWord;
		
		this.isContextualNonSoloPeacefulWord = thinWordMmm.isContextualNonSoloPeacefulWord;
		
		this.isContextualSoloPeacefulWord = thinWordMmm.isContextualSoloPeacefulWord;
	}

	@Override
	public String toString() {
		// The packed word is printed under the label encodedword, in lower case.
		return "ThinWord{"
				+ "countryCode=" + countryCode
				+ ", encodedword=" + encodedWord
				+ ", basicScore=" + basicScore
				+ ", isSmartWord=" + isSmartWord
				+ ", isRareWord=" + isRareWord
				+ ", isContextualAggressiveWord=" + isContextualAggressiveWord
				+ ", isContextualNonSoloPeacefulWord=" + isContextualNonSoloPeacefulWord
				+ ", isContextualSoloPeacefulWord=" + isContextualSoloPeacefulWord
				+ "}";
	}
}
