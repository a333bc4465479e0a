package com.selrara.ywam.board;

import java.util.ArrayList;

/**
 * A single row of ten slots, each 150 by 160 px, from which a word is read.
 */
public final class TileRow {
    public final ArrayList<TraySlot> tiles = new ArrayList<>(10);
    /**
     * The tile width is calculated at construction time, and used during construction of the tile grid.
     */
    public final int tileWidth;
    /**
     * The tile height is calculated at construction time, and used during construction of the tile grid.
     */
    public final int tileHeight;
    public final int startX;
    private final int usableWidth;
    /**
     * Leave a suitable margin on the left and right of the tray/grid.
     */
    private final int margin;
    /**
     * Used during construction to position things on the screen.
     */
    public final int offsetY;
    private final int halfTileWidth;
    private final int halfTileHeight;

    public TileRow(final int offsetY) {
        this.margin = 100;
        this.usableWidth = 1700 - 2 * this.margin;
        // 1700 minus two 100 px margins leaves 1500, so each of the ten tiles is 150 px wide.
        this.tileWidth = this.usableWidth / 10;
        this.tileHeight = 160;
        this.halfTileWidth = (int) (this.tileWidth / 2f);
        this.halfTileHeight = (int) (this.tileHeight / 2f);
        this.startX = this.margin;

        this.offsetY = offsetY;
        int top;
        int right;
        int bottom;
        int left;
        int xCenter;
        int yCenter;
        TraySlot tileA;
        for (int column = 0; column < 10; column++) {
            tileA = new TraySlot(this.tileWidth, this.tileHeight);
            right = this.tileWidth * column;
            // The row sits one tile height below offsetY. With offsetY 0, column 3 has its
            // top-left at (550, 160) and its centre at (625, 240).
            bottom = this.tileHeight;
            left = right + this.startX;
            top = bottom + this.offsetY;
            xCenter = left + this.halfTileWidth;
            yCenter = top + this.halfTileHeight;
            tileA.slotIndex = column;
            tileA.setOrigin(left, top);
            tileA.setCentre(xCenter, yCenter);
            tileA.updateBounds();
            this.tiles.add(tileA);
        }
    }

    /**
     * Collects the letters of the tiles, up to the first empty tile, into a word.
     *
     * @return the word and its identifiable letters.
     */
    public final WordWithLetters buildWord() {
        WordWithLetters candidateWord = new WordWithLetters();
        final ArrayList<IdentifiableLetter> identifiableLetterArrayListTemp = new ArrayList<>();
        String wordText = "";
        Letter letterInstance = null;
        // The first empty tile ends the word, so letters after a gap are ignored. An empty first
        // tile gives "" with no letters.
        for (int tileIndex = 0; tileIndex < this.tiles.size(); tileIndex++) {
            letterInstance = this.tiles.get(tileIndex).getLetter();
            if (letterInstance != null) {
                // Only the first character goes into the identifiable letter, while the whole
                // letter string is appended to the word text.
                IdentifiableLetter identifiableLetterInstance = new IdentifiableLetter(letterInstance.letter.charAt(0), letterInstance.uniqueId);
                candidateWord.identifiableLetters.add(identifiableLetterInstance);
                if (letterInstance.letter != null) {
                    wordText = wordText + letterInstance.letter;
                }
            } else {
                break;
            }
        }
        candidateWord.word = wordText;
        return candidateWord;
    }

    /**
     * Removes the letters from all tiles.
     */
    public final void clearTiles() {
        for (int tileIndex = 0; tileIndex < this.tiles.size(); tileIndex++) {
            this.tiles.get(tileIndex).setLetter(null);
        }
    }
}
