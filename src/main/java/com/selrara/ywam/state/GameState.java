/*
 * Per-game state: creates the letter queue and dictionary loader for a board, and its update ages
 * the letters in tiles each frame. Fresh letters fade in, then lose life on each update until they
 * decay. Letters moving to the tray are held at full life.
 */
package com.selrara.ywam.state;

import com.selrara.ywam.board.GameBoard;
import com.selrara.ywam.board.Letter;
import com.selrara.ywam.board.LetterState;
import com.selrara.ywam.playfield.Playfield;

import java.util.ArrayList;

public final class GameState {
	private final Playfield screen;
	public final GameBoard game;
	private final LetterQueue letterQueue;
	public final DictionaryLoader loader;
	public int tileCount;
	private ArrayList<Letter> tray;
	public ArrayList<Letter> tiles;
	public float elapsed = 0.0f;
	
	public final char[] vowels;
	
	/**
	 * Static, so it is shared by every GameState and reset to 0 whenever one is constructed.
	 */
	private static int nextId = 0;
	
	public GameState(Playfield screen, GameBoard game) {
		this.game = game;
		nextId = 0;
		this.letterQueue = new LetterQueue(game);
		this.loader = new DictionaryLoader(screen);
		// 5 is only the initial capacity, not a limit.
		this.tray = new ArrayList<Letter>(5);
		this.vowels = new char[]{'A','E','I','O','U'};
		this.screen = screen;
	}
	
	public final void update(float deltaTime) {
		if (this.tiles != null) {
			for (Letter letter : this.tiles) {
				if (letter != null) {
					switch(letter.state) {
						case freshlyGenerated:
						case freshTappable:
							letter.alpha += deltaTime;	
							// Once alpha passes 3.0, life drops by spinRate per call, not per
							// second; with spinRate 0.01 a letter decays 100 updates later, and
							// its life is clamped to 0.
							if (letter.alpha > 3.0f) {
								letter.remainingLife -= letter.spinRate;
								if (letter.remainingLife <= 0) {
									letter.remainingLife = 0;
									letter.state = LetterState.decayed;
								}
							}
						break;
						case transitioningTappedFreshLetterToCandidateLetterTray:
							letter.remainingLife = 1.0f;
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Matches only the five ASCII vowels in either case, so 'y' is false.
	 */
	public static final boolean isVowel(char c) {
		switch(c) {
			case 'a': case 'A':
			case 'e': case 'E':
			case 'i': case 'I':
			case 'o': case 'O':
			case 'u': case 'U':
				return true;
		}
		return false;
	}
	
	char[] phrase = {'Y','O','U','R','M','I','N','W','O','R','D','E','O','X','A','G','A','I','N','S','T'};
}
