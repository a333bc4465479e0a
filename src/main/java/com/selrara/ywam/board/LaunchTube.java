/*
 * Loads one word onto a launch tube as a row of Letter objects ready to be fired. The constructor
 * picks the tube's base position and direction from its tier and tube slot. loadWord then makes
 * one Letter for each character that has an image, spacing them from that base, staggering their
 * launch delays, and recording the word and its shot path. Letters pile up in the list until
 * clearLetters empties it. The current word and the list are reached through synchronized methods,
 * and the list is also locked on itself whenever it changes.
 */
package com.selrara.ywam.board;

import com.selrara.ywam.dictionary.GameAssets;
import java.util.ArrayList;

public final class LaunchTube {
    public ShotConfig wordPath;
    /**
     * loadWord only appends to this list, so loading a second word without clearLetters adds its
     * letters after the first word's letters.
     */
    private ArrayList<Letter> letters = new ArrayList<>();
    private final GameBoard gameState;
    /**
     * Compared with the Tier constants, both to place the tube and to choose the letter images.
     */
    public int tier;
    public Tube tubeType;
    /**
     * A TrayMode value that decides whether loadWord walks the word forwards with x growing or
     * backwards with x shrinking.
     */
    public int orientation;
    /**
     * Horizontal pixel gap between neighbouring letters; the constructor sets it to 60.
     */
    public int spacing;
    /**
     * Screen position of the first letter placed; it stays 0 when the tier or tube is not one of
     * the handled cases.
     */
    public int baseX;
    public int baseY;
    /**
     * This tracks which BoldWord instance is currently loaded on this tube.
     */
    private BoldWord currentWord = null;

    public LaunchTube(final int tierA, final Tube tubeTypeA, final GameBoard gameStateA) {
        this.gameState = gameStateA;
        this.tier = tierA;
        this.tubeType = tubeTypeA;
        // This default direction is kept only when the tier or tube falls through to a default
        // case; every handled case sets its own direction.
        this.orientation = TrayMode.RIGHT_TO_LEFT;
        this.spacing = 60;
        // Both upper tiers share the positions at y 330 and 430, and the lower tier uses y 2960
        // and 3060. Tubes 1 and 2 sit at x 130 and run rightwards; tubes 3 and 4 sit at x 1510 and
        // run leftwards.
        switch (tierA) {
            case Tier.UPPER_FIRST:
            case Tier.UPPER_SECOND: {
                switch (tubeTypeA) {
                    case tube_1: {
                        this.baseX = 130;
                        this.baseY = 330;

                        orientation = TrayMode.LEFT_TO_RIGHT;
                        break;
                    }
                    case tube_2: {
                        this.baseX = 130;
                        this.baseY = 430;

                        orientation = TrayMode.LEFT_TO_RIGHT;
                        break;
                    }
                    case tube_3: {
                        this.baseX = 1510;
                        this.baseY = 330;

                        orientation = TrayMode.RIGHT_TO_LEFT;
                        break;
                    }
                    case tube_4: {
                        this.baseX = 1510;
                        this.baseY = 430;

                        orientation = TrayMode.RIGHT_TO_LEFT;
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
            case Tier.LOWER: {
                switch (tubeTypeA) {
                    case tube_1: {
                        this.baseX = 130;
                        this.baseY = 2960;

                        orientation = TrayMode.LEFT_TO_RIGHT;
                        break;
                    }
                    case tube_2: {
                        this.baseX = 130;
                        this.baseY = 3060;

                        orientation = TrayMode.LEFT_TO_RIGHT;
                        break;
                    }
                    case tube_3: {
                        this.baseX = 1510;
                        this.baseY = 2960;

                        orientation = TrayMode.RIGHT_TO_LEFT;
                        break;
                    }
                    case tube_4: {
                        this.baseX = 1510;
                        this.baseY = 3060;

                        orientation = TrayMode.RIGHT_TO_LEFT;
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Synchronized on this tube, so a reader sees the word set by loadWord, which holds the same
     * lock.
     */
    public final synchronized BoldWord getCurrentWord() {
        return currentWord;
    }

    /**
     * Creates a Letter instance for each letter of the word that has a texture, and places them along this tube.
     *
     * @param boldWordToChooseAndPrepareForA The word to load on this tube, or null to clear it.
     */
    public final synchronized void loadWord(final BoldWord boldWordToChooseAndPrepareForA) {
        // Stored before the null check, so passing null clears the current word as well as the
        // path.
        currentWord = boldWordToChooseAndPrepareForA;
        int valueForThisLetterFromTable = 0;
        Letter letterInstance;
        /**
         * Only spawn some letters if we have a word.
         */
        if (currentWord != null) {
            // The shot path is built from the whole word before any letter is made.
            wordPath = GameBoard.buildShotConfig(boldWordToChooseAndPrepareForA);
            final int length = boldWordToChooseAndPrepareForA.plaintextWord.length();
            if (length > 0) {
                // Each placed letter gets a delay 300 larger than the one before, so a
                // three-letter word gets 0, 300 and 600.
                int cumulativeLaunchDelay = 0;
                int x = baseX;
                int y = baseY;
                final boolean boolCondition = orientation == TrayMode.LEFT_TO_RIGHT;
                if (boolCondition) {
                    int i;
                    TextureHolder textureInfoHolder;
                    String uppercaseLetterChar;
                    for (i = 0; i < length; i++) {
                        // The character is uppercased and then used as the key for both the image
                        // lookup and the score lookup.
                        uppercaseLetterChar = String.valueOf(boldWordToChooseAndPrepareForA.plaintextWord.toUpperCase().charAt(i));
                        // The image depends on the tier. A character with no image, or an image
                        // with no region, is skipped and takes no position and no delay.
                        textureInfoHolder = GameAssets.getLetterImage(tier, uppercaseLetterChar);
                        if (textureInfoHolder != null) {
                            if (textureInfoHolder.textureRegion != null) {
                                letterInstance = new Letter(uppercaseLetterChar.trim().toUpperCase(), gameState, textureInfoHolder);
                                synchronized (letterInstance) {
                                    // The letter must be a key of letterScores, because the
                                    // Integer is unboxed into an int and a missing entry throws a
                                    // NullPointerException.
                                    valueForThisLetterFromTable = gameState.letterScores.get(letterInstance.letter);
                                    // priming is kept only for a tier outside the handled cases;
                                    // the tier switch below replaces it with readyToLaunch for all
                                    // three known tiers.
                                    letterInstance.state = LetterState.priming;
                                    // The slot is 30 pixels right of and below the home position.
                                    letterInstance.slotX = x + 30;
                                    letterInstance.slotY = y + 30;
                                    letterInstance.homeX = x;
                                    letterInstance.homeY = y;
                                    letterInstance.launchDelay = cumulativeLaunchDelay;
                                    cumulativeLaunchDelay += 300;
                                    letterInstance.word = boldWordToChooseAndPrepareForA;
                                    letterInstance.letterValue = valueForThisLetterFromTable;
                                    switch (tier) {
                                        case Tier.UPPER_FIRST:
                                        case Tier.UPPER_SECOND: {
                                            letterInstance.state = LetterState.readyToLaunch;
                                            break;
                                        }
                                        case Tier.LOWER: {
                                            letterInstance.state = LetterState.readyToLaunch;
                                            break;
                                        }
                                        default: {
                                            break;
                                        }
                                    }
                                    letterInstance.letter = letterInstance.letter.toUpperCase();
                                    // x moves only for letters that were placed, so skipped
                                    // characters leave no gap.
                                    x += spacing;
                                    // Additions are made under the list's own lock, the same lock
                                    // clearLetters takes when it empties the list.
                                    synchronized (letters) {
                                        letters.add(letterInstance);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    int i;
                    TextureHolder textureInfoHolder;
                    String uppercaseLetterChar;
                    // Walks the word from its last character while x shrinks, so the text still
                    // reads left to right on screen. For CAT on tube 3 of an upper tier, T lands
                    // at 1510, A at 1450 and C at 1390, and T gets delay 0.
                    for (i = length - 1; i >= 0; i--) {
                        uppercaseLetterChar = String.valueOf(boldWordToChooseAndPrepareForA.plaintextWord.toUpperCase().charAt(i));
                        textureInfoHolder = GameAssets.getLetterImage(tier, uppercaseLetterChar);
                        if (textureInfoHolder != null) {
                            if (textureInfoHolder.textureRegion != null) {
                                letterInstance = new Letter(uppercaseLetterChar.trim().toUpperCase(), gameState, textureInfoHolder);
                                valueForThisLetterFromTable = gameState.letterScores.get(letterInstance.letter);
                                letterInstance.homeX = x;
                                letterInstance.homeY = y;
                                letterInstance.slotX = x + 30;
                                letterInstance.slotY = y + 30;
                                letterInstance.word = boldWordToChooseAndPrepareForA;
                                letterInstance.letterValue = valueForThisLetterFromTable;
                                // This branch sets readyToLaunch for every tier, with no priming
                                // step.
                                letterInstance.state = LetterState.readyToLaunch;
                                letterInstance.letter = letterInstance.letter.toUpperCase();
                                letterInstance.launchDelay = cumulativeLaunchDelay;
                                cumulativeLaunchDelay += 300;
                                x -= spacing;
                                synchronized (letters) {
                                    letters.add(letterInstance);
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // A null word clears only the path; letters already in the list stay.
            wordPath = null;
        }
    }

    /**
     * Returns the list itself rather than a copy, and loadWord and clearLetters change it under
     * the list's lock.
     */
    public final synchronized ArrayList<Letter> getLetters() {
        return letters;
    }

    /**
     * Not synchronized itself. loadWord(null) takes the tube lock to drop the word and path, and
     * then the list is emptied under its own lock.
     */
    public final void clearLetters() {
        loadWord(null);
        synchronized (letters) {
            letters.clear();
        }
    }
}
