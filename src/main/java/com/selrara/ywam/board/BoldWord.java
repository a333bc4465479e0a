/*
 * Holds a word as plain text together with a list of letter entries, each carrying an id. The
 * first constructor takes a prepared letter list. The second builds the list from the text, making
 * a throwaway Letter for each character only to draw a fresh id. Both pass the root word to the
 * superclass.
 */
package com.selrara.ywam.board;

public final class BoldWord extends ThinWord {
    public String plaintextWord;
    /**
     * The letters of the word, each with its identifier.
     */
    public WordWithLetters letters;
    public int cooldown;

    public BoldWord(final String plaintextWordA, final ThinWord rootA, final WordWithLetters lettersA) {
        super(rootA);
        this.plaintextWord = plaintextWordA;
        this.letters = lettersA;
    }

    public BoldWord(final String plaintextWordA, final ThinWord rootA) {
        super(rootA);
        this.plaintextWord = plaintextWordA;
        this.letters = new WordWithLetters();
        Letter lInstance;
        IdentifiableLetter identifiableLetterInstance;
        char ch;
        for (final char c : this.plaintextWord.toCharArray()) {
            ch = c;
            lInstance = new Letter(ch);
            // charAt(0) gives back the same character the Letter was made from, now paired with
            // that Letter's id.
            identifiableLetterInstance = new IdentifiableLetter(lInstance.letter.charAt(0), lInstance.uniqueId);
            this.letters.identifiableLetters.add(identifiableLetterInstance);
        }
    }

    @Override
    public final String toString() {
        return "FatWord{" +
                "plaintextWord='" + this.plaintextWord + '\'' +
                '}';
    }
}
