/*
 * Turns a gesture tap into a playfield point and grid cell, and in capture mode moves letters
 * along the board, tray and word row. The tap is clamped to the field, converted to grid
 * coordinates and stored on the GameBoard. In the multi-player tactical end condition a mirrored
 * point is also stored. A tapped board letter is queued to move to the first empty tray tile, and
 * a tapped tray letter is queued to move to the first empty word-row tile. A full tray resets the
 * board or ends the turn, and a full word row ends the turn. Queues are shared with other code
 * through synchronized blocks.
 */
package com.selrara.ywam.input;

import com.selrara.ywam.board.GameBoard;
import com.selrara.ywam.board.LetterGridLayout;
import com.selrara.ywam.board.Letter;
import com.selrara.ywam.board.LetterSlot;
import com.selrara.ywam.board.LetterState;
import com.selrara.ywam.board.TargetedPoint;
import com.selrara.ywam.board.TileAction;
import com.selrara.ywam.board.TileRow;
import com.selrara.ywam.board.TraySlot;
import com.selrara.ywam.board.TransitioningLetterInfo;
import com.selrara.ywam.config.ImageResources;
import com.selrara.ywam.layout.BoardRenderer;
import com.selrara.ywam.playfield.Playfield;

public final class TouchListener implements com.badlogic.gdx.input.GestureDetector.GestureListener {
	private final int thirdHeight, thirdWidth, bottomHeight, rightWidth;
	private int boardX, boardY, boardWidth, boardHeight;
	private final GameBoard game;
	private final Playfield playfield;
	private boolean active;
	
	/**
	 * Reads the renderer's centre and size once at construction, so later changes to them are not
	 * seen here.
	 */
	public TouchListener(Playfield playfield, GameBoard game, BoardRenderer renderer) {
		this.boardX = renderer.midX;
		this.boardY = renderer.midY;
		this.boardWidth = renderer.width;
		this.boardHeight = renderer.height;
		this.active = true;
		this.game = game;
		this.playfield = playfield;
		// Splits the board size into thirds with integer division; a width of 900 gives thirdWidth
		// 300 and rightWidth 600, and heights follow the same rule.
		thirdWidth = boardWidth / 3;
		thirdHeight = boardHeight / 3;
		rightWidth = boardWidth - thirdWidth;
		bottomHeight = boardHeight - thirdHeight;
	}
	
	@Override
	public final boolean tap(float screenX, float screenY) {
		boolean retVal = false;
        int playfieldX, playfieldY, gridX, gridY;
        playfieldX = game.toScreenX((int) screenX);
        playfieldY = game.toScreenY((int) screenY);
        // Clamps y into 640..2400 and x into leftEdge..playfieldMaxX before grid conversion, so a
        // tap outside the field maps to the nearest edge; a y of 300 becomes 640.
        playfieldY = playfieldY < Constants.topEdge ? Constants.topEdge : playfieldY;
        playfieldY = playfieldY > Constants.bottomEdge ? Constants.bottomEdge : playfieldY;
        playfieldX = playfieldX < Constants.leftEdge ? Constants.leftEdge : playfieldX;
        playfieldX = playfieldX > ImageResources.playfieldMaxX ? ImageResources.playfieldMaxX : playfieldX;
        gridX = game.toGridX(playfieldX);
        gridY = game.toGridY(playfieldY);
        // The clamped grid cell is stored on the board in every mode, before any mode-specific
        // handling.
        game.touchX = gridX;
        game.touchY = gridY;
        
        switch(game.endCondition) {
        	case multiPlayerTacticalGame: {
        		// Mirror the touch point onto the opposing side of the field.
		        int points = Constants.rightEdge - playfieldX;
		        // x mirrors across rightEdge and y across 3200, so a point at (400, 1000) becomes
		        // (1300, 2200).
		        int opposingSideHeightPoints = 3200 - playfieldY;
		        int opposingGridXPoints = game.toGridX(points);
		        int opposingGridYPoints = game.toGridY(opposingSideHeightPoints);
		        
		        TargetedPoint pointTemp = new TargetedPoint(points, opposingSideHeightPoints, 0.0f, 0.0f);
		        TargetedPoint gridTemp = new TargetedPoint(opposingGridXPoints, opposingGridYPoints, 0.0f, 0.0f);
		        game.mirroredTarget = pointTemp;
        	}
        	break;
        }
        
		// Only captureLettersMode handles the tap; in any other mode tap returns false, so the
		// GestureDetector treats the tap as not consumed.
		switch(game.mode) {
			case captureLettersMode: {
				// Slot lookups use the raw screen coordinates, not the clamped playfield ones.
				int x = (int) screenX;
				int y = (int) screenY;
				LetterSlot slot = playfield.getSlotAt(x, y);
				
				if (slot != null) {
					// Any hit on a board slot starts the game clock, even when that slot holds no
					// letter.
					playfield.startGameClock();
					Letter letter = slot.letter;
					if (slot.letter != null) {
						TraySlot candidateLetterSlot = null;
						LetterGridLayout tray = game.letterGridLayout;
						int emptySlotIndex = -1;
						
						// Scans the tray for the first non-null tile with no letter;
						// emptySlotIndex stays -1 when every tile is full or null.
						for (int i = 0; i < tray.tiles.size(); i++) {
							TraySlot tm = (tray.tiles.get(i));
							if (tm != null) {
								if (tm.getLetter() == null) {
									emptySlotIndex = i;
									break;
								}
							}
						}
						
						if (emptySlotIndex != -1) {
							candidateLetterSlot = tray.tiles.get(emptySlotIndex);

							// Restores the letter's life to full before it is queued to move into
							// the tray tile.
							letter.remainingLife = 1.0f;
							TransitioningLetterInfo info = new TransitioningLetterInfo(letter, candidateLetterSlot);
							// Takes the game lock and then the queue lock, and clears the board
							// tile while still holding the game lock, so code synchronized on game
							// sees the queueing and the removal together; any other code taking
							// both locks must use the same order or risk deadlock.
							synchronized (game) {
								synchronized (game.candidateLetterQueue) {
									game.candidateLetterQueue.add(info);
								}
								game.gameState.tiles.set(slot.index, null);
							}		
						} else {
							// With the tray full, the tap resets the board unless the playfield
							// owns an extra row, in which case it ends the turn; either way the
							// word is checked afterward.
							if (!game.playfield.ownsExtraRow()) {
								game.playfield.performTileAction(TileAction.boardReset);
								game.playfield.resetBoard();
							} else {
								game.playfield.performTileAction(TileAction.turnEnd);
								game.playfield.endTurn();
							}
							game.playfield.checkWordComplete();
							
						}
					}
				}
	
				{
					// Tray taps are checked separately, with the same coordinates, after the
					// board-slot handling.
					LetterSlot slotB = playfield.getTraySlot(x, y);
	
					if (slotB != null) {
						playfield.startGameClock();
						Letter actualLetter = slotB.letter;
						TraySlot wordSlot = null;
						int emptySlotIndex = -1;
						TileRow candidateWordRow = game.tileRow;
						
						// Finds the first non-null word-row tile with no letter, in the same way
						// as the tray scan above.
						for (int i = 0; i < candidateWordRow.tiles.size(); i++) {
							TraySlot currentSlot = (candidateWordRow.tiles.get(i));
							if (currentSlot != null) {
								if (currentSlot.getLetter() == null) {
									emptySlotIndex = i;
									break;
								}	
							}
						}
						
						// A full word row ends the turn. wordSlot then stays null, so discardWordRow
						// also runs below.
						if (emptySlotIndex != -1) {
							wordSlot = game.tileRow.tiles.get(emptySlotIndex);
						} else {
							game.playfield.endTurn();
							game.playfield.checkWordComplete();
						}
				
						if (wordSlot != null) {
							// Marks the letter as moving from the tray to the word row before its
							// transition is queued.
							actualLetter.state = LetterState.transitioningCandidateLetterToCandidateWordTray;
							TransitioningLetterInfo info = new TransitioningLetterInfo(actualLetter, wordSlot);
							if (game.candidateWordQueue != null) {
								synchronized (game.candidateWordQueue) {
									game.candidateWordQueue.add(info);
								}
							} 										
							// Empties the tray tile the letter came from.
							actualLetter.tile.setLetter(null);
						} else {
							playfield.discardWordRow();
						}
					} 
				}
		
				{
					// Reached on every capture-mode tap, hit or miss, so the gesture always counts
					// as handled.
					retVal = true;
				}
				break;
			}
		}
		return retVal;
	}
}
