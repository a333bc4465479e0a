/*
 * Keeps the four launch tubes of one side and answers which tube can take a word, which loaded
 * tube to fire at random, how many tubes are loaded, and the summed delay of their word paths.
 * findFreeTube always offers tubes 1 and 2 before 3 and 4. The board used for the four-tube test
 * and for the random number is fetched from the playfield on each call, not taken from the
 * constructor's board.
 */
package com.selrara.ywam.board;

import com.selrara.ywam.playfield.Playfield;

public final class TubeSet {

	/**
	 * Compared with LetterType.primary and LetterType.secondary in findFreeTube, and passed to
	 * each tube.
	 */
	private final int tubeIndex;
	public LaunchTube tube1;
    public LaunchTube tube2;
    public LaunchTube tube3;
    public LaunchTube tube4;
    private final Playfield playfield;
    private int tintRed;
    private int tintGreen;
    private int tintBlue;
    private float tintAlpha;

	/**
	 * The board is handed in by the launcher, because the local player's tubes are built while the
	 * board itself is being built, before the playfield can return it.
	 */
	public TubeSet(Playfield playfield, int tubeIndex, GameBoard board) {
	    this.playfield = playfield;
	    tintRed = 255;
        tintGreen = 255;
        tintBlue = 255;
        tintAlpha = 1f;
	    this.tubeIndex = tubeIndex;
	    tube1 = new LaunchTube(tubeIndex, Tube.tube_1,  board);
	    tube2 = new LaunchTube(tubeIndex, Tube.tube_2,  board);
        tube3 = new LaunchTube(tubeIndex, Tube.tube_3, board);
        tube4 = new LaunchTube(tubeIndex, Tube.tube_4, board);
    }

    /**
     *
     * @return a free tube, or null if none is free
     */
    public LaunchTube findFreeTube() {
        // && binds before ||, so tubes 3 and 4 are tried when the board uses four tubes and
        // tubeIndex is primary, or whenever tubeIndex is secondary, whatever the board says. Null
        // means no allowed tube is empty.
        LaunchTube t = null;
        if (tube1.getCurrentWord() == null) {
            t = tube1;
        }
        else
        if (tube2.getCurrentWord() == null)
        {
            t = tube2;
        } else if (playfield.getBoard().usesFourTubes() && tubeIndex == LetterType.primary || tubeIndex == LetterType.secondary) {

            // use secondary tubes
            if (tube3.getCurrentWord() == null)
            {
                t = tube3;
            }
            else
            if (tube4.getCurrentWord() == null)
            {
                t = tube4;
            }
        }
        return t;
    }


    public LaunchTube pickRandomTube() {
        // Picks by position among the tubes holding words, where `filled` counts them. Null when
        // none hold one.
        LaunchTube t = null;
        int filled = countFilledTubes();
        if (filled > 0) {
            // The remainder's absolute value is below filled, so pick runs from 1 to filled. With
            // filled 3 and a remainder of -1, pick is 2 and the second loaded tube is chosen;
            // later loaded tubes push pick below zero and are not picked.
            int pick = Math.abs((playfield.getBoard().random.nextInt() % filled)) + 1;
            for (LaunchTube tube : new LaunchTube[] {tube1, tube2, tube3, tube4}) {
                if (tube.getCurrentWord() != null && --pick == 0) {
                    t = tube;
                }
            }
        }
        return t;
    }

    /**
     * Counts all four tubes, whatever findFreeTube allows.
     */
    public int countFilledTubes() {
        int x = 0;
        if (tube1.getCurrentWord() != null) {
            x++;
        }
        if (tube2.getCurrentWord() != null) {
            x++;
        }
        if (tube3.getCurrentWord() != null) {
            x++;
        }
        if (tube4.getCurrentWord() != null) {
            x++;
        }
        return x;
    }

    /**
     * Sums wordPath.delay over the loaded tubes, locking each tube in turn while it is read; with
     * no tube loaded it returns 0.
     */
    public int totalTubeContents() {
        int x = 0;
        synchronized (tube1) {
            if (tube1.getCurrentWord() != null) {
                x += tube1.wordPath.delay;
            }
        }
        synchronized (tube2) {
            if (tube2.getCurrentWord() != null) {
                x += tube2.wordPath.delay;
            }
        }
        synchronized (tube3) {
            if (tube3.getCurrentWord() != null) {
                x += tube3.wordPath.delay;
            }
        }
        synchronized (tube4) {
            if (tube4.getCurrentWord() != null) {
                x += tube4.wordPath.delay;                        }

        }
        return x;
    }

    /**
     * Loads the word into the named tube without checking whether that tube already holds one.
     */
    public void addToTube(Tube tube, BoldWord wordAtTube) {
        LaunchTube t = null;
        switch (tube) {
            case tube_1:
                t = tube1;
                break;
            case tube_2:
                t = tube2;
                break;
            case tube_3:
                t = tube3;
                break;
            case tube_4:
                t = tube4;
                break;
        }
        if (t != null) {
            t.loadWord(wordAtTube);
        }
    }
}
