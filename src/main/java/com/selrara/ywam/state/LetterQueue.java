/*
 * Holds a pending-letter queue bounded at 100 entries and a Random seeded from the current time,
 * together with the board it was built for.
 */
package com.selrara.ywam.state;

import com.selrara.ywam.board.GameBoard;
import com.selrara.ywam.board.Letter;

import java.util.Random;
import java.util.concurrent.LinkedBlockingQueue;

public final class LetterQueue {
	private LinkedBlockingQueue<Letter> pending;
	private final GameBoard game;
	private final Random rand;
	
	public LetterQueue(GameBoard game) {
		this.pending = new LinkedBlockingQueue<Letter>(100);
		this.rand = new Random();
		rand.setSeed(System.currentTimeMillis());
		this.game = game;
	}
	
}
