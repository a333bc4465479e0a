/*
 * Pairs a word string with the list of IdentifiableLetter objects behind it. Both fields start
 * empty and are public, so callers fill them directly.
 */
package com.selrara.ywam.board;

import java.util.ArrayList;

public final class WordWithLetters {    	
	public String word;
    
	public ArrayList<IdentifiableLetter> identifiableLetters;
	
	/**
	 * Constructor
	 */
    public WordWithLetters() {    	
    	this.word = "";
    	
    	this.identifiableLetters = new ArrayList<IdentifiableLetter>();
    }
    
    @Override
    public final String toString() {
        // Joins the letters' own strings with no separator between them.
        final StringBuilder letterStringBuilder = new StringBuilder();

        for (IdentifiableLetter thisIdentifiableLetter : this.identifiableLetters) {
        	letterStringBuilder.append(
                thisIdentifiableLetter.toString()
            );
        }

        // The label reads WordAndIdentifiableLetters, not the class name.
        return "WordAndIdentifiableLetters{" +
        		"word='" + this.word + '\'' +
        		", identifiableLetterArrayList=" + letterStringBuilder.toString() +
        		'}';
    }
}
