package com.selrara.ywam.board;

import com.selrara.ywam.playfield.Playfield;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Launcher for the player on the bottom half of the board.
 */
public final class LocalLauncher extends Launcher {

	public final TubeSet tubes;
	private final GameBoard board;
	/** Milliseconds of the game clock between two showings of the score sheet; 0 before a game. */
	public int timeStep;
	/** Time steps in a timed game: three minutes at the default step of one second. */
	public static final int TIMED_GAME_STEPS = 180;

	public LocalLauncher(GameBoard board, Playfield playfield) {

		super(ParticipantType.realPlayer, board, playfield);

		this.board = board;

		this.tubes = new TubeSet(playfield, LetterType.local, board);

		this.setStartPos(new TargetedPoint(850, 2570, 0f, 0f));
		this.setEndPos(new TargetedPoint(850, 2325, 0f, 0f));

	}

	/**
	 * Each update checks whether either side has no spinning projectiles left. selectTubeAction is
	 * called again on every update for as long as that stays true.
	 */
	@Override
	public final void update(float step) {

		super.update(step);

		switch (this.board.endCondition) {
		case ai:
		case multiPlayerTacticalGame:

			int surviveCount = 0;
			int opponentKillCount = 0;

			for (Wobbler mine : this.projectiles) {

				if ((null != mine) && (mine.spinScale > 0)) {
					surviveCount++;
				} else {
					continue;
				}

			}

			boolean amAlive = (surviveCount > 0);

			ArrayList<Wobbler> opponentProjectiles = null;

			switch (this.board.endCondition) {

			case ai:
				opponentProjectiles = this.board.auxLauncher.projectiles;
				break;

			case multiPlayerTacticalGame:
				// With no remoteLauncher, the opponent counts as having none alive.
				if (null != this.board.remoteLauncher) {
					opponentProjectiles = this.board.remoteLauncher.projectiles;
				}
				break;

			default:
				break;

			}

			if (null != opponentProjectiles) {
				for (Wobbler opp : opponentProjectiles) {

					if ((null != opp) && (opp.spinScale > 0)) {
						opponentKillCount++;
					} else {
						continue;
					}
				}
			}

			boolean opponentIsAlive = (opponentKillCount > 0);

			if ((!amAlive) && (opponentIsAlive)) {
				selectTubeAction(TargetAction.playerEliminated);
			}

			if ((amAlive) && (!opponentIsAlive)) {
				selectTubeAction(TargetAction.opponentEliminated);
			}

			if ((!amAlive) && (!opponentIsAlive)) {
				selectTubeAction(TargetAction.bothEliminated);
			}

			break;

		default:
			break;

		}

	}

	/**
	 * The result depends on the scores. In modes other than ai or tactical, opponentStatus stays
	 * -1, so any score of 0 or more beats it. Equal scores give a draw variant that depends on
	 * which side was eliminated. forcedWin and forcedLoss ignore the scores.
	 */
	public final void selectTubeAction(int target) {
		int opponentStatus = -1;

		switch (this.board.endCondition) {

		case ai:
			opponentStatus = this.board.auxLauncher.scoreSheet.currentScore;
			break;

		case multiPlayerTacticalGame:
			// With no remoteLauncher, as in update, the opponent keeps -1.
			if (null != this.board.remoteLauncher) {
				opponentStatus = this.board.remoteLauncher.scoreSheet.currentScore;
			}
			break;

		default:
			break;

		}

		switch (target) {

		case TargetAction.opponentEliminated:
			if (scoreSheet.currentScore > opponentStatus) {
				this.playfield.onBattleWon(target, GameResult.won);
			} else if (scoreSheet.currentScore < opponentStatus) {
				this.playfield.onBattleLost(target, GameResult.lost);
			} else {
				this.playfield.onBattleWon(target, GameResult.drawOpponentEliminated);
			}

			break;

		case TargetAction.playerEliminated:
			if (scoreSheet.currentScore > opponentStatus) {
				this.playfield.onBattleWon(target, GameResult.won);
			} else if (scoreSheet.currentScore < opponentStatus) {
				this.playfield.onBattleLost(target, GameResult.lost);
			} else {
				this.playfield.onBattleLost(target, GameResult.drawPlayerEliminated);
			}

			break;

		case TargetAction.bothEliminated:
			if (scoreSheet.currentScore > opponentStatus) {
				this.playfield.onBattleWon(target, GameResult.won);
			} else if (scoreSheet.currentScore < opponentStatus) {
				this.playfield.onBattleLost(target, GameResult.lost);
			} else {
				this.playfield.onBattleDrawn(target, GameResult.drawBothEliminated);
			}

			break;

		case TargetAction.forcedWin:
			this.playfield.onBattleWon(target, GameResult.forcedWin);
			break;

		case TargetAction.forcedLoss:
			this.playfield.onBattleLost(target, GameResult.forcedLoss);
			break;

		default:
			break;

		}

	}

	/**
	 * Puts the word in a free tube. Only tactical multiplayer games then drop it with the word's
	 * configured delay.
	 */
	public final void setTargetState(BoldWord word) {

		int delay = 0;
		LaunchTube launchTube = this.tubes.findFreeTube();
		Tube tube = launchTube.tubeType;
		this.tubes.addToTube(tube, word);

		switch (this.playfield.getBoard().endCondition) {
		case multiPlayerTacticalGame:

			ShotConfig v = GameBoard.buildShotConfig(word);
			delay = v.delay;
			this.playfield.sendStoredWord(tube, word, delay);
			break;

		default:
			break;

		}

	}

	/**
	 * Applies a game's time step, which start listeners read from the settings of each game type.
	 * A new game begins here: the board is reset, the player gets ten new books and empty tubes,
	 * no letter is left in flight, the fresh-letter row is emptied (so the first batch of letters
	 * comes at once), the score sheet made the first time, and every time step on the game clock
	 * GameBoard.updateScore shows the sheet again.
	 */
	public final void applyTimeStep(GameBoard board, int timeStep) {
		board.reset();
		initProjectiles();
		for (LaunchTube tube : new LaunchTube[] {tubes.tube1, tubes.tube2, tubes.tube3, tubes.tube4}) {
			tube.clearLetters();
		}
		for (ArrayList<Letter> rockets : Arrays.asList(board.localRockets, board.remoteRockets, board.activeRockets)) {
			synchronized (rockets) {
				rockets.clear();
			}
		}
		if (board.gameState != null) {
			board.gameState.tiles = new ArrayList<Letter>();
		}
		if (this.scoreSheet == null) {
			this.setTracker(board, ConfigValues.primaryPlayer);
		}
		this.timeStep = timeStep;
		// A timed game lasts TIMED_GAME_STEPS time steps, and both its clocks run from the start.
		board.countdownTimer.limitMillis = timeStep * TIMED_GAME_STEPS;
		if (board.endCondition == GameEndCondition.timed) {
			board.countdownTimer.start();
			board.getPlayerSlots().start();
		}
	}

	public final TargetedPoint getStartPos() {

		return startPos;

	}

	public final TargetedPoint getEndPos() {

		return this.endPos;

	}

}
