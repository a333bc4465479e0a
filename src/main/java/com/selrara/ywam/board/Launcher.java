/*
 * Manages one side's row of ten projectiles and fires letter volleys at the other side. The
 * constructor seeds a clock-based random and builds the row; update advances each projectile and
 * nulls the slots of finished ones, and every other method skips null slots. fire marks a tube's
 * letters as launched, gives each a five-point spline (slot, startPos, endPos, source, lead point)
 * and adds them to one of the board's rocket lists. After each spline is built, it is sampled to
 * find an opposing projectile within reach. Subclasses supply startPos and endPos through the
 * setters before firing.
 */
package com.selrara.ywam.board;

import com.selrara.ywam.playfield.Playfield;
import com.selrara.ywam.scoring.GameListener;
import java.util.ArrayList;
import java.util.Random;

public class Launcher {

	public String name;
	public ArrayList<Wobbler> projectiles;
	public GameListener scoreSheet;
	public String launchState;

	protected ParticipantType participantType;
	/**
	 * Seeded from the clock; used both to build projectiles and to pick random live targets.
	 */
	private final Random random;
	protected final GameBoard arena;
	protected final Playfield playfield;
	protected TargetedPoint startPos;
	protected TargetedPoint endPos;
	/**
	 * Written by selectTarget with the last sampled spline value and the position sampled.
	 */
	private float speed;
	private float range;

	public Launcher(ParticipantType participantType, GameBoard arena, Playfield playfield) {

		this.participantType = participantType;
		this.random = new Random();
		this.random.setSeed(System.currentTimeMillis());
		this.arena = arena;
		this.playfield = playfield;
		this.name = "name not set";
		this.launchState = "launch state not set";
		// Runs last, because building projectiles reads participantType, playfield and random set
		// above.
		this.initProjectiles();

	}

	/**
	 * Replaces any earlier score sheet with a new listener for the given board and opponent.
	 */
	public final void setTracker(GameBoard boardState, int targetOpponent) {
		this.scoreSheet = new GameListener(boardState, targetOpponent);

	}

	/**
	 * Replaces the list with ten projectiles in one row: y is 2400 for realPlayer, 640 for ai or
	 * remotePlayer; the first five step left from x 675 by 145 (675, 530, 385, 240, 95), the last
	 * five step right from 965 (965 up to 1545).
	 */
	public final void initProjectiles() {

		this.projectiles = new ArrayList<Wobbler>(10);

		int startingY = 0;

		switch (this.participantType) {

		case realPlayer:
			startingY = 2400;
			break;

		case ai:
		case remotePlayer:
			startingY = 640;
			break;

		default:
			startingY = 0;
			break;

		}

		int startingX = 675;
		int delta = 145;

		for (int i = 0; i < 5; i++) {

			Wobbler projectile = new Wobbler(this.playfield, startingX, startingY, this.random, this.participantType);
			this.projectiles.add(projectile);

			startingX -= delta;

		}

		startingX = 965;

		for (int i = 0; i < 5; i++) {

			Wobbler projectile = new Wobbler(this.playfield, startingX, startingY, this.random, this.participantType);
			this.projectiles.add(projectile);

			startingX += delta;

		}

	}

	/**
	 * Each projectile is updated under its own lock, the same lock formatTotal takes to read
	 * spinScale.
	 */
	public void update(float step) {

		for (int i_Projectile = 0; i_Projectile < this.projectiles.size(); i_Projectile++) {

			Wobbler projectile = this.projectiles.get(i_Projectile);

			if (null != projectile) {

				synchronized (projectile) {

					projectile.update(step);

					// A finished projectile's slot is set to null rather than removed, so indices
					// stay stable: this happens once it has no spin left and its pivot y is at or
					// below 0 or above 3200, or once its originY passes 3200.
					if (projectile.spinScale <= 0 && (projectile.resetPivot().playfieldY > 3200
							|| projectile.resetPivot().playfieldY <= 0)) {

						this.projectiles.set(i_Projectile, null);

					} else if (projectile.originY > 3200) {

						this.projectiles.set(i_Projectile, null);

					}

				}

			}

		}

	}

	public final void setStartPos(TargetedPoint startPos) {
		this.startPos = startPos;
	}

	public final void setEndPos(TargetedPoint endPos) {
		this.endPos = endPos;
	}

	public final Wobbler pickLiveProjectile() {

		ArrayList<Wobbler> live = new ArrayList<Wobbler>();

		for (Wobbler projectile : this.projectiles) {

			if ((null != projectile) && (projectile.oscillationMode != ProjectileState.spinOutAndDeath)) {
				live.add(projectile);
			}

		}

		// The remainder lies between minus and plus size, so its absolute value is a valid index:
		// nextInt of -7 with three live projectiles gives -1, then index 1. Returns null when none
		// are live.
		return (live.size() > 0) ? live.get((Math.abs(this.random.nextInt() % live.size()))) : null;
	}

	public final void fire(LaunchTube launchTube) {
		ArrayList<Letter> letters = launchTube.getLetters();
		// Every letter is stamped readyToLaunch with the current time, even if the launch below is
		// aborted.
		synchronized (letters) {
			for (Letter letter : letters) {

				letter.state = LetterState.readyToLaunch;
				letter.launchTime = System.currentTimeMillis();

			}
		}

		switch (this.participantType) {
		case realPlayer:
			if (letters.size() > 0) {

				// A touch coordinate of -1 means no touch, and then nothing is launched.
				if ((this.arena.touchX != -1) && (this.arena.touchY != -1)) {

					int touchPointX = this.arena.toScreenX(this.arena.touchX);
					int touchPointY = this.arena.toScreenY(this.arena.touchY);

					TargetedPoint target = new TargetedPoint(touchPointX, touchPointY, 0f, 0f);

					System.currentTimeMillis();
					launchVolley(this.participantType, launchTube, letters, target, this.startPos, this.endPos);

					synchronized (this.arena.remoteRockets) {

						this.arena.remoteRockets.addAll(letters);

					}

				}

			}

			break;

		case ai:
			Wobbler target = null;
			switch (this.participantType) {
			case ai:
				// When flipped, an ai launcher aims at the remote row; otherwise it aims at the
				// local row.
				if (this.arena.flipped) {
					target = this.arena.remoteLauncher.pickLiveProjectile();
				} else {
					target = this.arena.localLauncher.pickLiveProjectile();
				}

			default:
				break;
			}

			if (!this.arena.flipped) {

				if (null == target) {
					// Abort the launch
				} else {

					// Unflipped ai letters build their splines directly toward the picked
					// projectile's start point and keep it as their target, with no
					// nearest-projectile search.
					for (Letter letter : letters) {

						letter.fifthPoint = new TargetedPoint(letter.slotX, letter.slotY, 0f, 0f);
						letter.fourthPoint = startPos;

						letter.thirdPoint = endPos;
						letter.secondPoint = new TargetedPoint(target.startPoint.playfieldX,
								target.startPoint.playfieldY, 0f, 0f);
						letter.firstPoint = computeLead(endPos, target.startPoint, ParticipantType.ai);
						letter.wobbler = target;

						letter.buildSpline(participantType);

					}

					synchronized (this.arena.localRockets) {
						this.arena.localRockets.addAll(letters);
					}

				}

			} else {

				// Flipped ai fires as if it were the local player, using the local launcher's
				// start and end positions.
				TargetedPoint aiStartPos = this.arena.localLauncher.getStartPos();
				TargetedPoint aiEndPos = this.arena.localLauncher.getEndPos();

				if (target == null) {
					// Abort launch
				} else {
					System.currentTimeMillis();
					launchVolley(ParticipantType.realPlayer, launchTube, letters, target.startPoint, aiStartPos,
							aiEndPos);
					synchronized (this.arena.remoteRockets) {

						this.arena.remoteRockets.addAll(letters);

					}
				}

			}

			break;

		default:
			new StringBuilder().append("fireTube : participantType : ").append(this.participantType)
					.append(" : not supported yet");
			break;
		}

	}

	protected final void launchVolley(ParticipantType participantType, LaunchTube launchTube, ArrayList<Letter> letters,
			TargetedPoint source, TargetedPoint startPos, TargetedPoint endPos) {

		for (@SuppressWarnings("unused")
		Letter letter : letters) {

		}

		ArrayList<TargetedPoint> controlPoints = new ArrayList<TargetedPoint>();

		// One lead point is shared by every letter in the volley.
		TargetedPoint pivot = computeLead(endPos, source, participantType);

		long now = System.currentTimeMillis();

		for (Letter letter : letters) {

			// The slot point goes first in the control points sent over the network, one per
			// letter and in letter order.
			TargetedPoint slot = letter.fifthPoint = new TargetedPoint(letter.slotX, letter.slotY, 0f, 0f);
			letter.fourthPoint = startPos;

			letter.thirdPoint = endPos;
			letter.secondPoint = source;
			letter.launchTime = now;

			controlPoints.add(slot);

			letter.firstPoint = pivot;
			letter.wobbler = null;

			letter.buildSpline(participantType);
			int lowLimit = 0;
			int highLimit = 0;

			// The limits follow this launcher's own type, not the participantType argument.
			switch (this.participantType) {
			case realPlayer:
				lowLimit = 720;
				highLimit = 800;
				break;

			case ai:
				lowLimit = 720;
				highLimit = 800;
				break;

			case remotePlayer:
				lowLimit = 2480;
				highLimit = 2400;
				break;

			default:
				break;

			}

			Wobbler target = selectTarget(this.participantType, letter, lowLimit);
			// If nothing is found near the lowLimit sample, the search is retried at highLimit.
			letter.wobbler = target == null ? selectTarget(this.participantType, letter, highLimit) : target;

		}

		if (participantType == ParticipantType.realPlayer) {
			switch (this.arena.endCondition) {

			case multiPlayerTacticalGame:
				TargetedPoint padded = null;

				if (!this.arena.flipped) {

					padded = this.arena.mirroredTarget;

				} else {

					// Mirrors the source across the 1700 by 3200 field: a source at (400, 1000) is
					// sent as (1300, 2200).
					padded = new TargetedPoint(1700 - source.playfieldX, 3200 - source.playfieldY, 0f, 0f);

				}

				if (null != padded) {
					this.playfield.sendLaunch(launchTube.tubeType, now, padded, pivot, controlPoints);
				}
				break;

			default:
				break;

			}
		}

	}

	/**
	 * Samples the letter's path at lowLimit and searches the opposing launcher for a projectile
	 * near it. In ai mode the search always uses auxLauncher. Returns null if nothing is found.
	 */
	private Wobbler selectTarget(ParticipantType participantType, Letter letter, int lowLimit) {
		// Under multiPlayerTacticalGame, realPlayer and ai search the remote row and remotePlayer
		// searches the local row. A missing launcher or any other end condition yields null.
		float possibleCollisionPoint = letter.sampleSpline(lowLimit);
		this.speed = possibleCollisionPoint;

		this.range = lowLimit;

		Wobbler target = null;

		switch (this.arena.endCondition) {
		case multiPlayerTacticalGame:
			switch (participantType) {

			case realPlayer:
				if (null != this.arena.remoteLauncher) {
					target = this.arena.remoteLauncher.findNearest(possibleCollisionPoint, (int) lowLimit);
				} else {
					target = null;
				}
				break;

			case ai:
				if (null != this.arena.remoteLauncher) {
					target = this.arena.remoteLauncher.findNearest(possibleCollisionPoint, (int) lowLimit);
				}
				break;

			case remotePlayer:
				if (null != this.arena.localLauncher) {
					target = this.arena.localLauncher.findNearest(possibleCollisionPoint, (int) lowLimit);
				} else {
					target = null;
				}
				break;

			default:
				break;

			}
			break;

		case ai:
			target = this.arena.auxLauncher.findNearest(possibleCollisionPoint, (int) lowLimit);
			break;

		default:
			break;

		}

		return (null == target) ? null : target;
	}

	/**
	 * Extends the line from endPos through source to three times its length: with endPos (850,
	 * 2325) and source (400, 1000), dx is -450 and dy is -1325, which gives (-500, -1650).
	 */
	private static TargetedPoint computeLead(TargetedPoint endPos, TargetedPoint source, ParticipantType participantType) {
		TargetedPoint pivot = null;

		switch (participantType) {
		case realPlayer:
		case ai:
		case remotePlayer:
			int dx = source.playfieldX - endPos.playfieldX;
			int dy = source.playfieldY - endPos.playfieldY;

			pivot = new TargetedPoint((source.playfieldX + 2 * dx), (source.playfieldY + 2 * dy), 0f, 0f);

			break;

		default:
			break;

		}

		return pivot;
	}

	public final Wobbler findNearest(float possibleCollisionPoint, int collisionTolerance) {

		// Distances are measured from the point (possibleCollisionPoint, collisionTolerance) to
		// each projectile's pivot.
		com.badlogic.gdx.math.Vector2 where = new com.badlogic.gdx.math.Vector2(possibleCollisionPoint, collisionTolerance);

		Wobbler collisionCandidate = null;
		int mindx = Integer.MAX_VALUE;
		
		for (Wobbler projectile : this.projectiles) {

			if (null != projectile) {
			
				com.badlogic.gdx.math.Vector2 v2 = new com.badlogic.gdx.math.Vector2(projectile.resetPivot().playfieldX,
					projectile.resetPivot().playfieldY);

			float dx = new com.badlogic.gdx.math.Vector2(where).sub(v2).len();

			// Only projectiles within 72 units qualify. Because mindx is truncated to an int, a
			// later projectile replaces the current pick only when its distance is at most that
			// integer part.
			if ((dx <= mindx) && (dx <= 72f)) {
				mindx = (int) dx;
				collisionCandidate = projectile;
			}
			
			} else {
				
				continue;

			}

		}

		return collisionCandidate;

	}

	public final String formatTotal() {

		int subTotal = 0;

		for (Wobbler projectile : this.projectiles) {
			Wobbler mutableProjectile = projectile;
			if (null != mutableProjectile) {

				synchronized (mutableProjectile) {

					subTotal += mutableProjectile.spinScale;

				}

			}
		}

		// Pads with zeros to four digits, so a total of 37 reads "0037"; longer totals print in
		// full.
		return String.format("%04d", subTotal);
	}
}
