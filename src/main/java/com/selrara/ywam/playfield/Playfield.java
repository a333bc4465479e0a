/*
 * Declares what a game screen offers the rest of the game. This covers board reset and lifecycle,
 * clock and pause control, letter placement and tube firing, and outgoing send calls for launches
 * and words. It also covers battle, round and time callbacks, and queries for view size and owned
 * extras. Every member is abstract, so an implementing class supplies all of them.
 */
package com.selrara.ywam.playfield;

import com.selrara.ywam.board.BoldWord;
import com.selrara.ywam.board.Cause;
import com.selrara.ywam.board.GameBoard;
import com.selrara.ywam.board.Letter;
import com.selrara.ywam.board.LetterSlot;
import com.selrara.ywam.board.ParticipantType;
import com.selrara.ywam.board.Phase;
import com.selrara.ywam.board.Result;
import com.selrara.ywam.board.TargetedPoint;
import com.selrara.ywam.board.TileAction;
import com.selrara.ywam.board.Tube;
import com.selrara.ywam.listener.GameListener;

import java.util.ArrayList;

public abstract interface Playfield {
    public abstract void resetBoard();
    
	public abstract boolean isPaused();
	
	public abstract String getVersionText();
    
    public abstract boolean isGameRunning();
    
    public abstract String getSplashStatus();

    public abstract String getStatusText();
    
    public abstract void startGameClock();
	
	public abstract void endTurn();
	
	public abstract void undo();
	
	public abstract void showHint();
	
	/**
	 * Takes the same tray coordinates as getTraySlot, and both return a LetterSlot.
	 */
	public abstract LetterSlot getSlotAt(int trayX, int trayY);
	
	/**
	 * Takes the tube as a plain int. Tube.fromCode maps 1 to 4 back to a constant and returns null
	 * for any other value.
	 */
	public abstract void fireTube(int tube);
	
	public abstract void placeLetter(int letterX, int letterY, int slotButtonId);
	
	/**
	 * Gets the tube both as a Tube constant and as a long code. It also gets a start point, an end
	 * point and a path list of TargetedPoint values.
	 */
	public abstract void sendLaunch(Tube fromTube, long tubeCode, TargetedPoint from, TargetedPoint to, ArrayList<TargetedPoint> path);
	
	public abstract void sendStoredWord(Tube tube, BoldWord word, int slotIndex);
	
	public abstract void sendTakenWord(BoldWord word, int letterCode, ParticipantType participant);

	public abstract void onWordTaken(BoldWord word, ParticipantType participant);
	
	public abstract void showScores(GameListener listener);
	
	public abstract void showMessage(String message, String detail);
	
	public abstract void sendLetterPositions(ArrayList<Letter> letters);
	
	public abstract void onBookHit();
	
	public abstract void onBookFalling();
	
	public abstract void checkWordComplete();
	
	public abstract void discardWordRow();
	
	public abstract int getViewWidth();
	
	public abstract int getViewHeight();
	
	public abstract void resetScore();
	
	public abstract int getLetterGridY();
	
	public abstract int getWordRowY();
	
	/**
	 * The y, in board units, of the row where fresh letters are laid out.
	 */
	public abstract int getFreshRowY();
	
	public abstract void pauseGame();
	
	public abstract void resumeGame();
	
	public abstract void saveHighScore();
	
	public abstract boolean ownsFourTubes();
	
	/**
	 * Whether the opponent's stored letters may be seen in their tubes.
	 */
	public abstract boolean showsOpponentWords();
	
	public abstract boolean ownsExtraRow();
	
	/**
	 * Whether the level bars of the opponent's books are shown.
	 */
	public abstract boolean showsOpponentBookLevels();
	
	public abstract void onLetterShattered();

	public abstract LetterSlot getTraySlot(int trayX, int trayY);

	/**
	 * The three battle callbacks, lost, won and drawn, each take the same two int parameters.
	 */
	public abstract void onBattleLost(int targetAction, int result);

	public abstract void setPlayerName(String playerName);

	public abstract void onBattleWon(int targetAction, int result);

	public abstract void loadWord(String codeHash);

	public abstract void onBattleDrawn(int targetAction, int result);

	public abstract void startDictionaryLoad();

	public abstract boolean isDictionaryLoadStarted();

	public abstract void release();

	public abstract boolean isPlayable();

	public abstract void refresh();

	public abstract void close();

	public abstract boolean isTouching();

	public abstract boolean isDragging();

	public abstract GameBoard getBoard();

	public abstract void onTimeUp();

	public abstract void onRoundEnd();

	public abstract void showOutcome(Phase phase, Cause cause, Result result);

	/**
	 * Called on every frame while 40 s or less remain.
	 */
	public abstract void onTimeRunningLow();

	public abstract void performTileAction(TileAction action);

	/**
	 * The opponent has fired a tube.
	 */
	public abstract void onTubeFired();
}
