/*
 * Holds one game board and advances it step by step. The local, remote and active rocket lists are
 * launched once their delay passes. They are then moved along their splines, tested against the
 * book wobblers and against the opposing list, and pruned when spent or off the field. Letters
 * bound for candidate letter and word slots travel through two candidate queues until they reach
 * their slot; landed entries pass to done queues, which a separate call clears. Scores, the
 * stopwatch and the countdown are reset together, and hits, shatters and score sheets go out
 * through the playfield. Positions convert between a 1700 by 3200 space and the reference size via
 * scaleX and scaleY, and wherever remoteRockets and localRockets are both held, remoteRockets is
 * taken first.
 */
package com.selrara.ywam.board;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.selrara.ywam.dictionary.GameAssets;
import com.selrara.ywam.playfield.Playfield;
import com.selrara.ywam.launcher.AuxLauncher;
import com.selrara.ywam.state.GameState;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class GameBoard extends com.selrara.ywam.model.GameState {

	private final int width;
	private final int height;
	/**
	 * Only used to derive scaleX, scaleY and edgeMargin in the constructor.
	 */
	private final int referenceWidth;
	private final int referenceHeight;
	/**
	 * Ratio of 1700 to referenceWidth: toScreenX multiplies by it and toGridX divides by it, so
	 * with referenceWidth 850 a reference x of 180 becomes 360.
	 */
	public float scaleX;
	/**
	 * Ratio of 3200 to referenceHeight, used the same way by toScreenY and toGridY.
	 */
	public float scaleY;
	public int viewportWidth;
	public int viewportHeight;

	public GameState gameState;
	public LetterGridLayout letterGridLayout;
	public TileRow tileRow;
	public AuxLauncher auxLauncher;
	public LocalLauncher localLauncher;
	public RemoteLauncher remoteLauncher;
	/**
	 * Letters with reported positions that applyPathColours copies onto activeRockets; it is read
	 * whenever pathsDirty is true, so it must be set before the flag is raised.
	 */
	public ArrayList<IdentifiableLetter> pendingPaths;
	public boolean pendingFlag = false;
	public boolean started = false;
	public final Playfield playfield;
	public boolean enabled = true;
	public final Random random;
	private final Stopwatch stopwatch;
	public CountdownTimer countdownTimer;

	public TextureRegion backgroundRegion;
	public TextureRegion bookRegion;
	public TextureRegion sphereRegion;
	public final TextureRegion barrelRegion;
	public TextureRegion targetRegion;
	public final TextureRegion unknownRegion;

	/**
	 * Loaded from the same GameAssets getters as shatteredLeftAlt and shatteredRightAlt below.
	 */
	TextureHolder shatteredLeftImage;
	TextureHolder shatteredRightImage;

	public final TextureRegion tm1PRegion;
	public final TextureRegion tm2PRegion;
	public final TextureRegion tm3PRegion;
	public final TextureRegion tm4PRegion;
	public final TextureRegion tm1ORegion;
	public final TextureRegion tm2ORegion;
	public final TextureRegion tm3ORegion;
	public final TextureRegion tm4ORegion;

	// TODO get realistic queue sizes
	public final ArrayBlockingQueue<TransitioningLetterInfo> candidateLetterQueue =
			new ArrayBlockingQueue<TransitioningLetterInfo>(50);
	/**
	 * Filled by updateLetterLanding with landed entries and emptied by removeDoneLetters;
	 * ArrayBlockingQueue.add throws IllegalStateException once 20 are waiting.
	 */
	private final ArrayBlockingQueue<TransitioningLetterInfo> doneLetterQueue =
			new ArrayBlockingQueue<TransitioningLetterInfo>(20);
	public final ArrayBlockingQueue<TransitioningLetterInfo> candidateWordQueue =
			new ArrayBlockingQueue<TransitioningLetterInfo>(50);
	/**
	 * Filled by updateWordLanding and emptied by removeDoneWords, with the same limit of 20 on
	 * add.
	 */
	private final ArrayBlockingQueue<TransitioningLetterInfo> doneWordQueue =
			new ArrayBlockingQueue<TransitioningLetterInfo>(20);

	/** time since the remote rockets were last sent */
	public float sendTimer = 0;
	public GameMode mode;
	private final TargetedPoint targetedPoint;
	public final ArrayList<Letter> remoteRockets;
	/**
	 * Scratch lists for the two-pass prunes: removedUpdated serves localRockets, removedRemote
	 * serves remoteRockets and removedLocal serves activeRockets, and each is cleared after its
	 * pass.
	 */
	private final ArrayList<Letter> removedUpdated;
	private final ArrayList<Letter> removedRemote;
	private final ArrayList<Letter> removedLocal;
	public final ArrayList<Letter> localRockets;
	public final ArrayList<Letter> activeRockets;
	public final ArrayList<Letter> shrinkingRockets;
	public int selectedIndex;
	public int hoverIndex;
	/**
	 * A tenth of referenceWidth, so 850 gives 85.
	 */
	private int edgeMargin;
	private final ArrayList<BoldWord> launchQueue;
	public Phase phase;
	public GameEndCondition endCondition;
	/**
	 * Loaded once in the constructor.
	 */
	final ConcurrentHashMap<String, Integer> letterScores;

	final TextureHolder shatteredLeftAlt;

	final TextureHolder shatteredRightAlt;

	/**
	 * All four edges are converted with toGridX or toGridY after the scales are set: left and
	 * right both from 30, top from 80, bottom from 30, so at scale 2 the left edge is 15.
	 */
	public float leftEdgeX;
	public float topEdgeY;
	public final float rightEdgeX;
	public final float bottomEdgeY;

	public int cursorIndex;

	public TargetedPoint tapTargetA;
	public TargetedPoint tapTargetB;

	/**
	 * Read and cleared by applyPathColours; it stays raised until every pending path has been
	 * applied.
	 */
	public final AtomicBoolean pathsDirty;

	/** The last touch in screen pixels, clamped to the field; -1 means no touch yet. */
	public int touchX = -1;
	public int touchY = -1;
	/** The touch mirrored onto the opponent's side, sent in a multiplayer launch. */
	public TargetedPoint mirroredTarget;
	/** The opponent's target in screen pixels, drawn as a second cursor; null for none. */
	public TargetedPoint target;
	/** The AI plays the local side against the remote player. */
	public boolean flipped;
	public boolean paused;
	public int imageState = LetterImageState.imageNotYetHeld;
	public boolean lettersChanged;
	public int maxDigitWidth;
	public int maxDigitHeight;
	/** The game-clock time step at which updateScore last showed the score sheet. */
	private long scoreStep = -1;
	/** The player's health (and the AI's score) that the HUD was last refreshed for. */
	private String aiShown;

	/**
	 * Speed is basicScore plus four times it when isSmartWord is set and twice it when isRareWord
	 * is set, and both bonuses are also passed on their own. For example, basicScore 3 with both
	 * flags gives bonuses 12 and 6 and a speed of 3 + 12 + 6 = 21.
	 */
	public static ShotConfig buildShotConfig(BoldWord word) {
		int baseSpeed = word.basicScore;
		boolean hasNext = word.isSmartWord;
		boolean hasPrev = word.isRareWord;

		int speed = baseSpeed + (hasNext ? baseSpeed * 4 : 0) + (hasPrev ? baseSpeed * 2 : 0);

		return new ShotConfig(word, hasNext, hasPrev,
				hasNext ? baseSpeed * 4 : 0,
				hasPrev ? baseSpeed * 2 : 0,
				speed
		);
	}

    /**
     * Order matters here: playfield is stored before the launchers and initLanes read it, and the
     * scales are set before the edge fields call toGridX and toGridY. The Random is reseeded from
     * the clock, so each run differs.
     */
    public GameBoard(int width, int height, int referenceWidth,
			int referenceHeight, Playfield playfield) {
		this.width = width;
		this.height = height;
		this.referenceWidth = referenceWidth;
		this.referenceHeight = referenceHeight;
		this.playfield = playfield;
		this.localLauncher = new LocalLauncher(this, this.playfield);
		this.auxLauncher = new AuxLauncher(this, this.playfield);
		// Float division, so referenceWidth 1700 gives 1.0 and the two spaces match, while 850
		// gives 2.0.
		scaleX = (float) 1700 / (float) referenceWidth;
		scaleY = 3200f / (float) referenceHeight;
		launchQueue = new ArrayList<BoldWord>();
		random = new Random();
		random.setSeed(System.currentTimeMillis());
		initLanes();
		stopwatch = new Stopwatch();
		stopwatch.reset();
		countdownTimer = new CountdownTimer();
		countdownTimer.reset();
		this.backgroundRegion = GameAssets.getBackgroundRegion();
		this.bookRegion = GameAssets.getBookRegion();
		this.sphereRegion = GameAssets.getSphereRegion();
		this.barrelRegion = GameAssets.getBarrelRegion();
		this.targetRegion = GameAssets.getTargetRegion();
		this.unknownRegion = GameAssets.getUnknownRegion();
		this.shatteredLeftImage = GameAssets.getShatteredLeftImage();
		this.shatteredRightImage = GameAssets.getShatteredRightImage();

		this.tm1PRegion = GameAssets.getTm1PRegion();
		this.tm2PRegion = GameAssets.getTm2PRegion();
		this.tm3PRegion = GameAssets.getTm3PRegion();
		this.tm4PRegion = GameAssets.getTm4PRegion();
		this.tm1ORegion = GameAssets.getTm1ORegion();
		this.tm2ORegion = GameAssets.getTm2ORegion();
		this.tm3ORegion = GameAssets.getTm3ORegion();
		this.tm4ORegion = GameAssets.getTm4ORegion();

		this.mode = GameMode.captureLettersMode;
		// Placed at the board width and at 80 percent of referenceHeight.
		this.targetedPoint = new TargetedPoint(width, (int) (referenceHeight * 0.8f), 0.05f, 0.01f);

		remoteRockets = new ArrayList<Letter>();
		removedUpdated = new ArrayList<Letter>();
		removedRemote = new ArrayList<Letter>();
		removedLocal = new ArrayList<Letter>();
		localRockets = new ArrayList<Letter>();
		activeRockets = new ArrayList<Letter>();
		shrinkingRockets = new ArrayList<Letter>();

		selectedIndex = -1;
		hoverIndex = -1;
		edgeMargin = referenceWidth / 10;
		phase = Phase.standard;
		endCondition = GameEndCondition.infinity;
		letterScores = GameAssets.loadLetterScores();
		shatteredLeftAlt = GameAssets.getShatteredLeftImage();
		shatteredRightAlt = GameAssets.getShatteredRightImage();
		leftEdgeX = toGridX(30);
		topEdgeY = toGridY(80);
		rightEdgeX = toGridX(30);
		bottomEdgeY = toGridY(30);
		cursorIndex = 0;
		tapTargetA = new TargetedPoint(0,0,0f,0f);
		tapTargetB = new TargetedPoint(0,0,0f,0f);
		// Starts false, so applyPathColours does nothing until the flag is raised.
		pathsDirty = new AtomicBoolean(false);
	}

	/**
	 * Rebuilds both layouts, each at the board y the playfield gives it. Replaces the previous
	 * layouts, so earlier references to them no longer match the board.
	 */
	public void initLanes() {
		int letterGridY = playfield.getLetterGridY();
		int wordRowY = playfield.getWordRowY();
		letterGridLayout = new LetterGridLayout(letterGridY, playfield);
		tileRow = new TileRow(wordRowY);
	}

	/**
	 * Removal runs as a second pass so activeRockets is not changed while it is being iterated. A
	 * rocket goes once homeY reaches 3168 (3200 - 32) or it has decayed. Both passes hold the list
	 * lock.
	 */
	public void pruneDecayedActive() {
		synchronized (activeRockets) {
			for (Letter rocket : activeRockets) {
				if (rocket != null) {
					if (rocket.homeY >= 3200 - 32 || rocket.state == LetterState.decayed)
						removedLocal.add(rocket);
				}
			}
			for (Letter removed : removedLocal)
				if (removed != null) {
					activeRockets.remove(removed);
				}
		}
		removedLocal.clear();
	}

	/**
	 * Only launched, collidedWithBook and shattered rockets move; a readyToLaunch rocket waits
	 * until launchReadyActive changes it. Locks are taken as activeRockets, then the rocket, then
	 * remoteRockets inside hitsRocket.
	 */
	public void updateActiveRockets(float deltaTime) {
		synchronized(activeRockets) {
			for (Letter rocket : activeRockets) {
				if (rocket != null) {
					synchronized(rocket) {

						LetterState state = rocket.state;
						switch(state) {

							case launched:
							case collidedWithBook:
							case shattered:

								// A launched rocket is tested against the book first, and against
								// other rockets only when the book misses. A collidedWithBook
								// rocket does neither and only moves.
								if (state != LetterState.shattered) {
									if (state != LetterState.collidedWithBook) {
										if (collidesWithBook(rocket)) {
											playfield.onBookHit();
											rocket.state = LetterState.collidedWithBook;
											if (rocket.wobbler != null) {
												// Rockets here move towards larger y, so the wobbler
												// test compares against currentStart with
												// greater-than; updateRemoteRockets uses currentEnd
												// with less-than.
												if (rocket.slotY > rocket.wobbler.currentStart.playfieldY) {
													rocket.state = LetterState.shattered;
													playfield.onLetterShattered();
												}
											}
											// received damage, so decrement spin
											applyDamage(rocket);
											// Whatever the wobbler test gave, a book hit ends with
											// the rocket shattered, after applyDamage has used its
											// letterValue.
											rocket.state = LetterState.shattered;
											playfield.onLetterShattered();
										} else {

											// check if another active word hit this one
											if (hitsRocket(rocket, ParticipantType.remotePlayer)) {
												rocket.decay();
											}
										}
									}
								} else {
									// if shattered, move until pruned off
									rocket.advance();
									rocket.decay();
								}

								float slotY = rocket.slotY;
								// x is sampled from the spline at the old y, before y is advanced.
								float slotX = rocket.sampleSpline(slotY);

								// 200 units per unit of deltaTime: a deltaTime of 0.016 gives 3.2,
								// and the int casts below keep only the whole part of the new
								// position.
								float moveDelta = (deltaTime * 200);
								float newSlotY = slotY + moveDelta;

								// home is the slot point shifted 30 left and 30 up, and
								// pruneDecayedActive tests that homeY against 3168.
								rocket.homeX = slotX - 30;
								rocket.homeY = newSlotY - 30;
								rocket.slotX = (int)slotX;
								rocket.slotY = (int)newSlotY;

								break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }

	/**
	 * For each pending path, walks activeRockets with one running index into each rocket's word
	 * letters. When the walked letter's id matches, the reported position is copied onto that
	 * rocket.
	 */
	public void applyPathColours() {
		if (pathsDirty.get()) {
			for (IdentifiableLetter identifiedLetter:pendingPaths) {
				synchronized (activeRockets) {
					// idx restarts at 0 for each pending path, so rockets are matched to letters
					// by their order in activeRockets.
					int idx = 0;
					for (Letter rocket : activeRockets) {
						BoldWord word = rocket.word;
						// A rocket without a word is skipped without advancing idx.
						if (word == null) continue;
						int wordSize = word.plaintextWord.length();
						WordWithLetters wordLetters = word.letters;
						if (wordLetters != null) {
							// After a word's last rocket the next rocket starts its own word, as in
							// PositionUpdateMessage.
							if (idx >= wordSize) {
								// With a 3-letter word followed by a 2-letter word, idx runs 0, 1,
								// 2 for the first three rockets, then resets and runs 0, 1.
								idx = 0;
							}
							if (idx < wordSize) {
								IdentifiableLetter identifiableLetter = wordLetters.identifiableLetters.get(idx++);
								if (rocket != null) {
									synchronized (rocket) {
										if (identifiableLetter.letterId == identifiedLetter.letterId) {
											int slotY = identifiedLetter.position.playfieldY;
											// Reported positions at y 570 or less are ignored, and
											// the rocket keeps its own slot.
											if (slotY > 570) {
												rocket.slotX = identifiedLetter.position.playfieldX;
												rocket.slotY = slotY;
											}
										}
									}
								}
							} else {
								// Only a word of length 0 reaches here, since idx was just reset
								// below any positive wordSize.
								idx = 0;
							}
						}
					}
				}
			}
			// Cleared once all pending paths are applied, so later calls do nothing until the flag
			// is raised again.
			pathsDirty.set(false);
		}
	}

	/**
	 * A readyToLaunch rocket becomes launched once the millisecond clock reaches launchTime +
	 * launchDelay; launchTime 1000 with launchDelay 250 launches it from 1250 on. Other states are
	 * left alone.
	 */
	public void launchReadyActive() {
		long now = System.currentTimeMillis();
		synchronized(activeRockets) {
			for (Letter Card : activeRockets) {
				if (Card != null) {
					switch (Card.state) {
                        case readyToLaunch:
                            if (now >= Card.launchTime + Card.launchDelay)
                                Card.state = LetterState.launched;
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

	/**
	 * Same launch rule as launchReadyActive, applied to remoteRockets under its lock.
	 */
	public void launchReadyRemote() {
		long now = System.currentTimeMillis();
		synchronized(remoteRockets) {
			for (Letter launchedCard : remoteRockets) {
				if (launchedCard != null) {
					switch (launchedCard.state) {
                        case readyToLaunch:
                            if (now >= launchedCard.launchTime + launchedCard.launchDelay)
                                launchedCard.state = LetterState.launched;
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

	/**
	 * Same launch rule again, for localRockets under its lock.
	 */
	public void launchReadyLocal() {
		long now = System.currentTimeMillis();
		synchronized(localRockets) {
			for (Letter launchedCard : localRockets) {
				if (launchedCard != null) {
					switch (launchedCard.state) {
                        case readyToLaunch:
                            if (now >= launchedCard.launchTime + launchedCard.launchDelay)
                                launchedCard.state = LetterState.launched;
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

	/**
	 * Remove cards that are earmarked as decayed.
	 */
	public void pruneDecayedLocal() {
		// Same two-pass removal and 3168 threshold as the active list, under the lock on
		// localRockets.
		synchronized (localRockets) {
			for (Letter Card : localRockets) {
				if (Card != null) {
					if (Card.homeY >= 3200 - 32 || Card.state == LetterState.decayed) {
						removedUpdated.add(Card);
					}
				}
			}
			for (Letter removed : removedUpdated) {
				if (removed != null) {
					localRockets.remove(removed);
				}
			}
		}
		removedUpdated.clear();
	}

	/**
	 * Same motion as updateActiveRockets. The ai participant type also checks hits against
	 * remoteRockets. That list is locked first, in the order updateRemoteRockets takes both locks,
	 * so the two updates never wait on each other.
	 */
	public void updateLocalRockets(float deltaTime) {
		synchronized (remoteRockets) {
		synchronized(localRockets) {
			for (Letter rocket : localRockets) {
				if (rocket != null) {
					synchronized(rocket) {

						LetterState state = rocket.state;
						switch(state) {

							case launched:
							case collidedWithBook:
							case shattered:

                                if (state != LetterState.shattered) {
                                    if (state != LetterState.collidedWithBook) {
                                        if (collidesWithBook(rocket)) {
                                            playfield.onBookHit();
                                            rocket.state = LetterState.collidedWithBook;
                                            if (rocket.wobbler != null) {
                                                // Same currentStart test as for the active rockets,
                                                // since local rockets also move towards larger y.
                                                if (rocket.slotY > rocket.wobbler.currentStart.playfieldY) {
                                                    rocket.state = LetterState.shattered;
                                                    playfield.onLetterShattered();
                                                }
                                            }
											// received damage, so decrement spin
                                            applyDamage(rocket);
                                            rocket.state = LetterState.shattered;
                                            playfield.onLetterShattered();
                                        } else {

                                            // check if another active word hit this one
                                            if (hitsRocket(rocket, ParticipantType.ai)) {
                                                rocket.decay();
                                            }
                                        }
                                    }
                                } else {
                                    // if shattered, move until pruned off
                                    rocket.advance();
                                    rocket.decay();
                                }

								float slotY = rocket.slotY;
								float slotX = rocket.sampleSpline(slotY);

								float moveDelta = (deltaTime * 200);
								float newSlotY = slotY + moveDelta;

								rocket.homeX = slotX - 30;
								rocket.homeY = newSlotY - 30;
								rocket.slotX = (int)slotX;
								rocket.slotY = (int)newSlotY;

								break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
		}
    }

	/**
	 * Tests the rocket against each rocket in the opposing list: ai and remotePlayer pick
	 * remoteRockets, realPlayer picks localRockets. Every rocket within 60 units cuts both letter
	 * values, so one call can settle several hits, and it returns true if any happened.
	 */
	private boolean hitsRocket(Letter rocket, ParticipantType participantType) {
			ArrayList<Letter> Cards = null;
			switch(participantType) {

				case ai:
				case remotePlayer:
					Cards = remoteRockets;
					break;
				case realPlayer:
					Cards = localRockets;
					break;
			}

			synchronized (Cards) {
				boolean result = false;
				for (Letter otherRocket : Cards) {
					if (otherRocket != null) {
						// Once the rocket itself shatters, the remaining rockets in the list are
						// passed over.
						if (otherRocket.state != LetterState.shattered && rocket.state != LetterState.shattered) {

							Vector2 pos1 = new Vector2(otherRocket.slotX, otherRocket.slotY);
							Vector2 pos2 = new Vector2(rocket.slotX, rocket.slotY);
							float magnitude = pos1.sub(pos2).len();
							// Distance is measured from slot point to slot point, and 60 or less
							// counts as a hit.
							if (magnitude <= 60) {
								result = true;

								// reduce both values by their difference, not below 0
								int v1 = otherRocket.letterValue;
								int v2 = rocket.letterValue;
								if (v1 == v2) {
									v1 = 0;
									v2 = 0;
								} else {
									// Values 5 and 3 give a delta of 2 and leave 3 and 1; values 5
									// and 2 give a delta of 3 and leave 2 and 0, which shatters
									// the second.
									int delta = Math.abs(v1-v2);
									v1 = Math.max(v1-delta,0);
									v2 = Math.max(v2-delta,0);
								}
								otherRocket.letterValue = v1;
								rocket.letterValue = v2;
								if (otherRocket.letterValue == 0 ) {
									otherRocket.state = LetterState.shattered;
									playfield.onLetterShattered();
								}
								if (rocket.letterValue == 0) {
									playfield.onLetterShattered();
									rocket.state = LetterState.shattered;
								}
							}
						}
					}
				}
				return result;
			}
	}

	/**
	 * Mirrors the other updates for rockets moving towards smaller y, tested against localRockets.
	 * Locks are taken as remoteRockets, then the rocket, then localRockets inside hitsRocket.
	 * remoteRockets is still held while positions are sent.
	 */
	public void updateRemoteRockets(float deltaTime) {
		synchronized (remoteRockets) {
			for (Letter rocket : remoteRockets) {
				if (rocket != null) {
					synchronized(rocket) {
						LetterState state = rocket.state;
						switch(rocket.state) {

							case launched:
							case collidedWithBook:
							case shattered:

								if (state != LetterState.shattered) {
									if (state != LetterState.collidedWithBook) {
										if (collidesWithBook(rocket)) {
											playfield.onBookHit();
											rocket.state = LetterState.collidedWithBook;
											if (rocket.wobbler != null) {
												// Remote rockets move up, so the wobbler test
												// compares against currentEnd with less-than.
												if (rocket.slotY < rocket.wobbler.currentEnd.playfieldY) {
													rocket.state = LetterState.shattered;
													playfield.onLetterShattered();
												}
											}
											// applyDamage reads the letterValue left after any
											// earlier rocket hits.
											applyDamage(rocket);
											rocket.state = LetterState.shattered;
											playfield.onLetterShattered();
										} else {

											// check if another active word hit this one
											if (hitsRocket(rocket, ParticipantType.realPlayer)) {
												rocket.decay();
											}
										}
									}
								} else {
									rocket.advance();
									rocket.decay();
								}

								// remote rockets travel towards smaller y
								float slotY = rocket.slotY;
								float slotX = rocket.sampleSpline(slotY);

								float moveDelta = (deltaTime * 200);
								// Subtracting moves the rocket towards y 0, where
								// pruneDecayedRemote drops it once slotY reaches 32 or less.
								float newSlotY = slotY - moveDelta;

								rocket.homeX = slotX - 30;
								rocket.homeY = newSlotY - 30;
								rocket.slotX = (int)slotX;
								rocket.slotY = (int)newSlotY;

                                break;
                            default:
                                break;
                        }
                    }
                }
            }
            // Positions are sent only when remote rockets exist, only in a
            // multiPlayerTacticalGame, and only once sendTimer exceeds 0.3; sendTimer then goes
            // back to 0.
            if (remoteRockets.size() > 0) {
                switch (endCondition) {
                    case multiPlayerTacticalGame:
						if (sendTimer > 0.3f) {
							playfield.sendLetterPositions(remoteRockets);
							sendTimer = 0;
						}
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
	 * Adds the letter value to the wobbler's amplitude and takes it from its spin scale.
	 * Amplitude is therefore the total damage received.
     */
    private static void applyDamage(Letter Card) {
		Wobbler wobbler = Card.wobbler;
		if (wobbler != null) {
			int value = Card.letterValue;
			// An unsettled wobbler restarts its start time at the current clock, and the settled
			// branch leaves it settled.
			if (!wobbler.settled) {
				long now = System.currentTimeMillis();
				wobbler.startTime = now;
			} else {
				wobbler.settled = true;
			}
			// A letterValue of 4 against spinScale 10 leaves spinScale 6 and adds 4 to amplitude.
			// A value of 12 would clamp spinScale to 0, switch the wobbler to spinOutAndDeath and
			// report the book falling.
			wobbler.amplitude += value;
			wobbler.spinScale -= value;
			if (wobbler.spinScale <= 0) {
				wobbler.spinScale = 0;
				wobbler.oscillationMode = ProjectileState.spinOutAndDeath;
				wobbler.playfield.onBookFalling();
			}
		}
	}

	/**
	 * A rocket hits when its slot is within 80 of the wobbler's start point, its pivot or its end
	 * point. A missing wobbler, or one in spinOutAndDeath, never counts as a hit. The || chain
	 * stops at the first point in range, and the pivot test calls resetPivot twice.
	 */
	private static boolean collidesWithBook(Letter Card) {
		// collision algorithm uses distances from end points
		return Card.wobbler != null
				&& Card.wobbler.oscillationMode != ProjectileState.spinOutAndDeath
				&&
			(new Vector2(Card.wobbler.startPoint.playfieldX, Card.wobbler.startPoint.playfieldY).sub(
					new Vector2(Card.slotX, Card.slotY)).len()
					<= 80
				||
			new Vector2(
					Card.wobbler.resetPivot().playfieldX,
					Card.wobbler.resetPivot().playfieldY)
					.sub(new Vector2(Card.slotX, Card.slotY)).len()
					<= 80
				||
			new Vector2(
					Card.wobbler.endPoint.playfieldX,
					Card.wobbler.endPoint.playfieldY).sub(
					new Vector2(Card.slotX, Card.slotY)).len()
					<= 80);
	}

	/**
	 * Remove cards that are earmarked as decayed or are of no further interest
	 */
	public void pruneDecayedRemote() {
		// Remote rockets move up, so they go at slotY 32 or less, at x of -100 or less or 1800 or
		// more, or when decayed. A decayed rocket matches both tests and is queued twice; the
		// second remove finds no match and leaves the list unchanged.
		synchronized(remoteRockets) {
			for (Letter Card : remoteRockets) {
				if (Card != null) {

					// prune off screen
					if (Card.slotY <= 32 || Card.state == LetterState.decayed)
						removedRemote.add(Card);

					// or at ends of off screen
					if (Card.slotX <= -100 || Card.slotX >= 1800 || Card
							.state == LetterState.decayed) {
						removedRemote.add(Card);
					}
				}
			}
			for (Letter removed : removedRemote) {
				if (removed != null) {
					remoteRockets.remove(removed);
				}
			}
		}
		removedRemote.clear();
	}

	/**
	 * Run after updateWordLanding: each landed entry leaves candidateWordQueue, with remove
	 * dropping the first equal entry, and the done queue is then emptied.
	 */
	public void removeDoneWords() {
		for (TransitioningLetterInfo done : doneWordQueue) {
			candidateWordQueue.remove(done);
		}
		doneWordQueue.clear();
	}

	/**
	 * Same as removeDoneWords, for the candidate letter queue.
	 */
	public void removeDoneLetters() {
		for (TransitioningLetterInfo done : doneLetterQueue) {
			candidateLetterQueue.remove(done);
		}
		doneLetterQueue.clear();
	}

	/**
	 * Each call lands every candidate letter already in its slot and moves the others one
	 * direction-vector step; the step is per call, not scaled by time. A landed entry stays in
	 * candidateLetterQueue until removeDoneLetters runs, so calling this again first lands it
	 * again and adds it to doneLetterQueue a second time.
	 */
	public void updateLetterLanding() {
		for (TransitioningLetterInfo transitioningLetterInfo : candidateLetterQueue) {
			if (transitioningLetterInfo != null) {
				synchronized (transitioningLetterInfo) {
					if (transitioningLetterInfo.isLetterInTargetSlot()) {
						transitioningLetterInfo.targetSlot.getLetter().state =
								LetterState.inCandidateLetterLandingArea;
						// land letter in candidate slot
						int finalParticipantX = transitioningLetterInfo.targetSlot.slotPlayfieldCentreX;
						int finalParticipantY = transitioningLetterInfo.targetSlot.slotPlayfieldCentreY;
						transitioningLetterInfo.targetSlot.getLetter().slotX = finalParticipantX;
						transitioningLetterInfo.targetSlot.getLetter().slotY = finalParticipantY;
						int tileWidth = transitioningLetterInfo.targetSlot.getLetter().textWidth;
						int tileHeight = transitioningLetterInfo.targetSlot.getLetter().textHeight;
						// Centres the tile on the slot: at scale 2, a centre x of 400 with
						// textWidth 40 gives toGridX 200 minus 20, so 180, and toScreenX then
						// gives a homeX of 360.
						int tileOriginX = toGridX(finalParticipantX) - (int) (tileWidth / 2f);
						int tileOriginY = toGridY(finalParticipantY) - (int) (tileHeight / 2f);
						// need final coordinates
						int finalTileX = toScreenX(tileOriginX);
						int finalTileY = toScreenY(tileOriginY);
						transitioningLetterInfo.targetSlot.getLetter().homeX = finalTileX;
						transitioningLetterInfo.targetSlot.getLetter().homeY = finalTileY;
						// setBounds receives the slot's left, top, width and height, each passed
						// through toGridX or toGridY.
						int targetX1 = toGridX(transitioningLetterInfo.targetSlot.boundsLeft);
						int targetY1 = toGridY(transitioningLetterInfo.targetSlot.boundsTop);
						int targetX2 = toGridX(transitioningLetterInfo.targetSlot.slotWidth);
						int targetY2 = toGridY(transitioningLetterInfo.targetSlot.slotHeight);

						transitioningLetterInfo.targetSlot.getLetter().setBounds(targetX1, targetY1, targetX2, targetY2);
						doneLetterQueue.add(transitioningLetterInfo);
					} else {
						// Not there yet: home moves by one direction vector under the letter's
						// lock.
						Vector2 stepDelta = transitioningLetterInfo.getDirectionVector();
						Letter Card = transitioningLetterInfo.targetSlot.getLetter();
						if (Card != null) {
							synchronized(Card) {
								float newSpriteX = Card.homeX + stepDelta.x;
								float newSpriteY = Card.homeY + stepDelta.y;
								Card.homeX = newSpriteX;
								Card.homeY = newSpriteY;
							}
						}
					}
				}
			}
		}
	}


	/**
	 * Unlike letter landing, this holds the candidateWordQueue lock while iterating, skips rockets
	 * already in the word landing area, and sets no bounds on landing.
	 */
	public void updateWordLanding() {
		synchronized (candidateWordQueue) {
			for (TransitioningLetterInfo transitioningLetterInfo : candidateWordQueue) {
				if (transitioningLetterInfo != null) {
					Letter rocket = transitioningLetterInfo.targetSlot.getLetter();
					if (rocket != null) {
						// Tested on every pass for every entry, before the landing test, so
						// resetScore runs on each call while homeY stays above 2000.
						if (rocket.homeY > 2000)
							playfield.resetScore();
						if (rocket.state != LetterState.inCandidateWordLandingArea) {
							if (transitioningLetterInfo.isLetterInTargetSlot()) {

								transitioningLetterInfo.targetSlot.getLetter().state =
										LetterState.inCandidateWordLandingArea;
								// land letter in candidate slot
								int finalParticipantX = transitioningLetterInfo.targetSlot.slotPlayfieldCentreX;
								int finalParticipantY = transitioningLetterInfo.targetSlot.slotPlayfieldCentreY;
								transitioningLetterInfo.targetSlot.getLetter().slotX = finalParticipantX;
								transitioningLetterInfo.targetSlot.getLetter().slotY = finalParticipantY;
								int tileWidth = transitioningLetterInfo.targetSlot.getLetter().textWidth;
								int tileHeight = transitioningLetterInfo.targetSlot.getLetter().textHeight;
								int tileOriginX = toGridX(finalParticipantX) - (int) (tileWidth / 2f);
								int tileOriginY = toGridY(finalParticipantY) - (int) (tileHeight / 2f);
								// need final coordinates
								int finalTileX = toScreenX(tileOriginX);
								int finalTileY = toScreenY(tileOriginY);
								transitioningLetterInfo.targetSlot.getLetter().homeX = finalTileX;
								transitioningLetterInfo.targetSlot.getLetter().homeY = finalTileY;
								doneWordQueue.add(transitioningLetterInfo);
							}
						}
					}
				}
			}
		}
    }

    /**
     * Returns the board's stopwatch while holding the board's own lock.
     */
    public synchronized Stopwatch getPlayerSlots() {
        return stopwatch;
    }

	/**
	 * False until a gameState is set; after that it reports whether its loader is ready.
	 */
	public boolean hasActiveBoard() {
		if (this.gameState != null) {
			return this.gameState.loader.isReady();
		}
		return false;
	}

	/**
	 * Returns the first freshTappable tile that contains the point, together with its index in
	 * gameState.tiles, where null entries still count. The tile is marked as moving to the
	 * candidate tray, so a second tap on it finds nothing.
	 */
	public LetterSlot findTappableAt(int screenX, int screenY) {
		if (gameState != null) {
			ArrayList<Letter> tiles = gameState.tiles;
			if (tiles != null) {
				int index = 0;
				for (Letter Card : tiles) {
					if (Card != null) {
						synchronized (Card) {
							if (Card.state == LetterState.freshTappable) {
								if (Card.containsPoint(screenX, screenY)) {
									Card.state = LetterState.transitioningTappedFreshLetterToCandidateLetterTray;
									return new LetterSlot(Card, index);
								}
							}
						}
					}
					index++;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the landed letter at screenX, screenY with its tray slot index.
	 */
	public LetterSlot findLandingAt(int screenX, int screenY) {
		if (this.letterGridLayout != null) {
			for (TraySlot traySlot : this.letterGridLayout.tiles) {
				synchronized (traySlot) {
					Letter Card = traySlot.getLetter();
					if (Card != null) {
						synchronized (Card) {
							if (Card.state == LetterState.inCandidateLetterLandingArea) {
								if (Card.containsPoint(screenX, screenY)) {
									// Records the tray slot on the letter before returning; the
									// slot lock is held first, then the letter lock.
									Card.tile = traySlot;
									return new LetterSlot(Card, traySlot.slotIndex);
								}
							}
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Returns 0 while the local launcher has no score sheet.
	 */
	public int getCandidateCount() {
		return this.localLauncher.scoreSheet != null
				? this.localLauncher.scoreSheet.currentScore
				: 0;
	}

	/**
	 * Reads localLauncher.scoreSheet without a null check, so the sheet must exist before a tap is
	 * counted.
	 */
	public void onTapCount(int participantIdentifier) {
		localLauncher.scoreSheet.registerTap(participantIdentifier);
	}

	/**
	 * Does nothing without a local score sheet. Otherwise it counts the attempt and the turn,
	 * stores the score, updates the high score and the completion time where they apply, and has
	 * the playfield show the sheet.
	 */
	public void recordScore(int playerIdentifier, int score) {
		// there is a score for each player
		if (localLauncher.scoreSheet != null) {

			localLauncher.scoreSheet.attempts++;

			// Any id other than primaryPlayer counts as a secondary turn.
			if (playerIdentifier == ConfigValues.primaryPlayer) {
				localLauncher.scoreSheet.primaryTurns++;
			} else {
				localLauncher.scoreSheet.secondaryTurns++;
			}
			localLauncher.scoreSheet.currentScore = score;

			// keep only highest score
			if (score > localLauncher.scoreSheet.highScore) {
				localLauncher.scoreSheet.highScore = score;
				localLauncher.scoreSheet.newHighScore = true;
				localLauncher.scoreSheet.board.playfield.saveHighScore();
			}

			// in the timed phase, record the elapsed time
			if (localLauncher.scoreSheet.board.endCondition == GameEndCondition.timed) {
				// In a timed game, the completion time is the stopwatch's totalMillis at this
				// moment.
				long completionTime = localLauncher.scoreSheet.board.getPlayerSlots().totalMillis;
				localLauncher.scoreSheet.setCompletionTime(completionTime);
			}
			playfield.showScores(localLauncher.scoreSheet);
		}
	}

	/**
	 * Divides by a positive scale, so scaleY 2 turns 3200 into 1600. The int cast truncates, so at
	 * scale 2 a round trip through toScreenY turns 31 into 15 and then 30.
	 */
	public int toGridY(int yFactor) {
		return (int)(scaleY > 0 ? (float)yFactor / scaleY : yFactor * scaleY);
	}

	/**
	 * Same conversion for x: at scaleX 2, toGridX(30) is 15.
	 */
	public int toGridX(int xFactor) {
		return (int) (scaleX > 0 ? (float) xFactor / scaleX : (float)xFactor * scaleX);
	}

	/**
	 * Marks every letter in the word row as shrinking and adds it to shrinkingRockets, while the
	 * row's slots keep their letters.
	 */
	public void shrinkSelected() {
		for (TraySlot traySlot : tileRow.tiles) {
			Letter Card = traySlot.getLetter();
			if (Card != null) {
				Card.state = LetterState.shrinking;
				synchronized (shrinkingRockets) {
					shrinkingRockets.add(Card);
				}
			}
		}
	}

	/**
	 * Empties every letter grid slot and the word row, resets the score sheet of each launcher
	 * that has one, and restarts the stopwatch and the countdown. Rocket lists, queues and phase
	 * are left as they are. initLanes must already have created letterGridLayout and tileRow.
	 */
	public void reset() {
		started = false;
		LetterGridLayout wordStrings = this.letterGridLayout;
		for (int i = 0; i < wordStrings.tiles.size(); i++) {
			wordStrings.tiles.get(i).setLetter(null);
		}
		this.tileRow.clearTiles();
		if (localLauncher != null) {
			if (localLauncher.scoreSheet != null) {
				this.localLauncher.scoreSheet.reset();
			}
		}
		if (remoteLauncher != null) {
			if (remoteLauncher.scoreSheet != null) {
				remoteLauncher.scoreSheet.reset();
			}
		}
		if (auxLauncher != null) {
			if (this.auxLauncher.scoreSheet != null) {
				this.auxLauncher.scoreSheet.reset();
			}
		}
		stopwatch.reset();
		this.countdownTimer.reset();
		mode = GameMode.captureLettersMode;
	}

	/**
	 * Inverse of toGridX: at scaleX 2, 180 becomes 360.
	 */
	public int toScreenX(int gridX) {
		return scaleX > 0 ?
				(int) (gridX * scaleX) :
				(int) (gridX / scaleX);
	}

	public int toScreenY(int gridY) {
		return scaleY > 0 ?
				(int) (gridY * scaleY) :
				(int) (gridY / scaleY);
	}

	/**
	 * The overlay that the timed game hides when its time is up: the in-game HUD over the board.
	 */
	public com.selrara.ywam.android.screens.InGameScreen getOverlay() {
		// Works only when the playfield is an AndroidLauncher; any other playfield makes the cast
		// throw ClassCastException.
		return ((com.selrara.ywam.android.AndroidLauncher) playfield).navigator.popupData;
	}

	/**
	 * Each time a time step of the local launcher passes on the game clock, works out the words
	 * per minute (valid words over the minutes played, the first minute counting whole) and hands
	 * the score sheet to the playfield, which shows it.
	 */
	public void updateScore() {
		com.selrara.ywam.listener.GameListener sheet = localLauncher.scoreSheet;
		// A timeStep of 0 or less would make the long division below throw ArithmeticException, so
		// the method returns first, as it also does without a sheet.
		if (sheet == null || localLauncher.timeStep <= 0) {
			return;
		}
		stopwatch.formatElapsed();
		// The sheet is shown once per step: with a timeStep of 5000, 12000 ms gives step 2, and it
		// is not shown again until 15000. scoreStep starts at -1, so the first step always shows.
		long step = stopwatch.totalMillis / localLauncher.timeStep;
		if (step != scoreStep) {
			scoreStep = step;
			// At least one minute is always counted: 12 turns after 90000 ms give 12 × 60000 /
			// 90000 = 8, while 12 turns after 30000 ms give 12.
			sheet.wordsPerMinute = (int) (sheet.primaryTurns * 60000L / Math.max(60000L, stopwatch.totalMillis));
			playfield.showScores(sheet);
		}
	}

	/**
	 * An infinity game does not end, a timed game ends on its countdown (GameScreen), and the ai
	 * and multiplayer games are decided by LocalLauncher.update through selectTubeAction.
	 */
	public void checkGameOver() {
	}

	/**
	 * The AI's move once each of its time steps (AuxLauncher.play), then, as for the player's
	 * letters, the spent AI letters are pruned and those whose delay has passed launched.
	 */
	public void aiPickLetters() {
		// The AI moves first, then its spent letters are pruned, then the letters whose delay has
		// passed are launched, all in localRockets.
		auxLauncher.play(this);
		pruneDecayedLocal();
		launchReadyLocal();
	}

	/**
	 * When the player's health or the AI's score has changed, the HUD shows the sheet again.
	 */
	public void updateAiScore() {
		// Both values go into one string, so a change in either one shows the sheet.
		showSheetOnChange(localLauncher.formatTotal() + " " + auxLauncher.scoreSheet.currentScore);
	}

	/** The HUD shows the score sheet again when what is shown has changed. */
	private void showSheetOnChange(String shown) {
		// aiShown starts null, so the first call always shows the sheet.
		if (!shown.equals(aiShown)) {
			aiShown = shown;
			playfield.showScores(localLauncher.scoreSheet);
		}
	}

	/**
	 * The opponent's letters (activeRockets, from RemoteLauncher.fire) go out once their launch
	 * time has come.
	 */
	public void checkOpponentWords() {
		launchReadyActive();
	}

	/**
	 * The opponent's letters that are spent or off the board are dropped, and when the player's
	 * health has changed, the HUD shows the sheet again.
	 */
	public void updateOpponentScore() {
		pruneDecayedActive();
		// Shares aiShown with updateAiScore, whose string also holds the AI score, so switching
		// from one method to the other shows the sheet once.
		showSheetOnChange(localLauncher.formatTotal());
	}

	public void applyTimeStep(int timeFactor) {
		this.localLauncher.applyTimeStep(this, timeFactor);
	}

	/**
	 * Whether the player owns four tubes, as the playfield answers.
	 */
	public boolean usesFourTubes() {
		return playfield.ownsFourTubes();
	}

	/**
	 * Whether the opponent's stored letters are shown, as the playfield answers (not from started).
	 */
	public boolean showsLetters() {
		return this.playfield.showsOpponentWords();
	}
}
