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

/**
 * Contract for the game screen: board and tray access, turn actions, scoring, pause state and
 * lifecycle. Every method is abstract, so each implementer must supply all of them.
 */
public abstract interface Playfield {
    public abstract void resetBoard();
    
	public abstract boolean isPaused();
	
	public abstract String getWord();
    
    public abstract boolean isFinished();
    
    public abstract String getCurrentWord();

    public abstract String getStatusText();
    
    public abstract void startLevel();
	
	public abstract void endTurn();
	
	public abstract void undo();
	
	public abstract void showHint();
	
	/**
	 * Takes the same tray coordinate pair as getTraySlot, and both return a LetterSlot.
	 */
	public abstract LetterSlot getSlotAt(int trayX, int trayY);
	
	public abstract void selectTube(int i);
	
	public abstract void placeLetter(int letterX, int letterY, int slotButtonId);
	
	/**
	 * Takes the source tube and a separate numeric tube code, a start and an end point, and a
	 * caller-supplied list of further points.
	 */
	public abstract void animateLetter(Tube fromTubeX, long tubeCode, TargetedPoint fromPlayfieldVector, TargetedPoint toPlayfieldVector, ArrayList<TargetedPoint> playfieldHorizontalVectorsBuffer);
	
	public abstract void dropLetter(Tube tubeCode, BoldWord letterCodeInTray, int slotIndex);
	
	public abstract void moveLetter(BoldWord word, int letterCodeInTray, ParticipantType people);

	public abstract void attachLetter(BoldWord word, ParticipantType people);
	
	public abstract void setListener(GameListener listener);
	
	public abstract void showMessage(String message_mmm, String letter_mmm);
	
	public abstract void setLetters(ArrayList<Letter> letters);
	
	public abstract void clearSelection();
	
	public abstract void flashError();
	
	public abstract void checkWordComplete();
	
	public abstract void advanceLevel();
	
	public abstract int getLevelIndex();
	
	public abstract int getScore();
	
	public abstract void resetScore();
	
	public abstract int getMoves();
	
	public abstract int getLives();
	
	/**
	 * The y, in board units, of the row where fresh letters are laid out.
	 */
	public abstract int getCombo();
	
	public abstract void pauseGame();
	
	public abstract void resumeGame();
	
	public abstract void restartLevel();
	
	public abstract boolean isSoundOn();
	
	/**
	 * Whether the opponent's stored letters may be seen in their tubes.
	 */
	public abstract boolean isAnimating();
	
	public abstract boolean isGameOver();
	
	/**
	 * Whether the level bars of the opponent's books are shown.
	 */
	public abstract boolean isWon();
	
	public abstract void saveState();

	public abstract LetterSlot getTraySlot(int trayX, int trayY);

	public abstract void setCursor(int cursorX, int cursorY);

	public abstract void setPlayerName(String playerName);

	public abstract void moveCursor(int cursorDeltaX, int cursorDeltaY);

	public abstract void loadWord(String word_mmm);

	public abstract void highlight(int currentWordOpenIndex, int highlightIndex);

	public abstract void start2();

	public abstract boolean isLoaded();

	public abstract void release();

	public abstract boolean isPlayable();

	public abstract void refresh();

	public abstract void close();

	public abstract boolean isTouching();

	public abstract boolean isDragging();

	/**
	 * Returns the whole GameBoard, where getSlotAt and getTraySlot return single slots.
	 */
	public abstract GameBoard getTray();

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
