/*
 * Represents the opponent's launcher at the top of the board: its row sits at y 640, and its
 * volleys start at y 570 and end at 810. fire maps the tube named in a launch message to one of
 * the four tubes. It fires that tube's letters from the message origin as remotePlayer, moves them
 * into the board's activeRockets, empties the tube, and then notifies the playfield. update also
 * accumulates elapsed time.
 */
package com.selrara.ywam.board;

import com.selrara.ywam.message.LaunchMessage;
import com.selrara.ywam.playfield.Playfield;
import java.util.ArrayList;

public final class RemoteLauncher extends Launcher {

	public TubeSet tubes;
	private final GameBoard board;
	private boolean active = true;
	private float elapsed;

	public RemoteLauncher(GameBoard board, Playfield playfield) {
		super(ParticipantType.remotePlayer, board, playfield);
		this.board = board;
		this.tubes = new TubeSet(playfield, LetterType.remote, board);
		this.setStartPos(new TargetedPoint(850, 570, 0f, 0f));
		this.setEndPos(new TargetedPoint(850, 810, 0f, 0f));
		this.setTracker(board, 0);
	}

	@Override
	public final void update(float step) {

		super.update(step);

		elapsed += step;

	}

	public final void fire(LaunchMessage msg) {

		Tube tube = msg.tube;
		TargetedPoint source = msg.origin;

		switch (tube) {

		case tube_1:
			fireVolley(this.tubes.tube1, source);
			break;

		case tube_2:
			fireVolley(this.tubes.tube2, source);
			break;

		case tube_3:
			fireVolley(this.tubes.tube3, source);
			break;

		case tube_4:
			fireVolley(this.tubes.tube4, source);
			break;

		default:
			break;
		}

		// The playfield is notified even when the message names no known tube.
		this.playfield.onTubeFired();

	}

	private void fireVolley(LaunchTube tube, TargetedPoint source) {

		ArrayList<Letter> letters = tube.getLetters();

		launchVolley(ParticipantType.remotePlayer, tube, letters, source, this.startPos, this.endPos);

		synchronized (this.board.activeRockets) {

			this.board.activeRockets.addAll(letters);

		}

		// The tube is emptied only after its letters have been copied into activeRockets.
		tube.clearLetters();

	}

}
