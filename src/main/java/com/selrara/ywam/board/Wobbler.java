package com.selrara.ywam.board;

import com.selrara.ywam.playfield.Playfield;
import java.util.Random;

/**
 * Sways an object about a fixed resting Y. rampUp grows a sine sway, dampedOscillation shrinks it
 * and then returns to rampUp, and spinOutAndDeath spins it and drops it ever faster.
 */
public final class Wobbler {
    /**
     * This value is used to create unique identifiers for Book instances.
     */
    private static int instanceCounter = 0;
    /**
     * Taken once from the starting originY. Every sway is measured from it, so the rest position
     * never drifts from frame to frame.
     */
    private final int restingY;
    /**
     * Grows with every spin-out frame, so the fall speeds up.
     */
    private int spinStep = 0;
    /**
     * Rotation applied while spinning out.
     */
    public float rotation;
    ProjectileState oscillationMode;
    /**
     * This is the unique identifier for this Book instance.
     */
    private int id = 0;
    public int spinScale;
    public int originX;
    public int originY;
    /**
     * Angle fed to the sine function for the sway.
     */
    private double phase;
    int amplitude;
    boolean settled;
    private final Random random;
    private final ParticipantType participantType;
    final Playfield playfield;
    private boolean spinClockwise;
    private boolean spinStarted;
    TargetedPoint currentStart;
    private TargetedPoint pivotPoint;
    private float swayOffset;
    private long elapsedMillis;
    final TargetedPoint startPoint;
    final TargetedPoint endPoint;
    private double swayAmplitude;
    final TargetedPoint currentEnd;

    /**
     * All three points lie 30 px right of the origin on one vertical line. Origin (100, 200) gives
     * start (130, 200), pivot (130, 280) and end (130, 360).
     */
    public Wobbler(final Playfield playfield, final int originXA, final int originYA, final Random randomA, final ParticipantType participantTypeA) {
        /**
         * Now set the Book instance up
         */
        this.playfield = playfield;
        this.spinScale = 12;
        this.originX = originXA;
        this.originY = originYA;
        this.rotation = 0;
        this.random = randomA;
        this.participantType = participantTypeA;
        this.spinStarted = false;
        this.pivotPoint = new TargetedPoint(originXA + 30, originYA + 80, 0, 0);
        this.startPoint = new TargetedPoint(originXA + 30, originYA, 0, 0);
        this.currentStart = this.startPoint;
        this.endPoint = new TargetedPoint(originXA + 30, originYA + 160, 0, 0);
        this.currentEnd = this.endPoint;
        this.phase = 0f;
        this.oscillationMode = ProjectileState.rampUp;
        this.amplitude = 0;
        restingY = originY;
        instanceCounter++;
        this.id = instanceCounter;
    }

    /**
     * Recalculates the pivot point from the current origin.
     */
    public final TargetedPoint resetPivot() {
        this.pivotPoint = new TargetedPoint(this.originX + 30, this.originY + 80, 0, 0);
        return this.pivotPoint;
    }

    /**
     * Moves this instance one step according to its current oscillation mode.
     */
    public final void update(final float deltaIn) {
        switch (this.oscillationMode) {
            case rampUp: {
                // startTime must be set first, because the sway only runs within 5000 ms of it.
                this.elapsedMillis = System.currentTimeMillis() - this.startTime;
                if (this.elapsedMillis < 5000) {
                    // Amplitude 5 gives a peak of 20 px either side of restingY.
                    this.swayAmplitude = this.amplitude * 4.0;
                    this.swayOffset = (float) (Math.sin(this.phase) * this.swayAmplitude);

                    /**
                     * For an AI opponent or a remote player the sway offset is subtracted from the resting position,
                     * for the local player it is added.
                     */
                    switch (participantType) {
                        case ai:
                        case remotePlayer: {
                            originY = (int) (restingY - this.swayOffset);
                            break;
                        }
                        case realPlayer:
                        default: {
                            originY = (int) (restingY + this.swayOffset);
                            break;
                        }
                    }
                    // This is about half of pi, the peak of the sine. Stepping by 0.1, the phase
                    // reaches 1.6 after 16 frames, and the next frame switches to the damped mode.
                    if (this.phase <= 1.570795) {
                        this.phase += 0.1f;
                    } else {
                        this.oscillationMode = ProjectileState.dampedOscillation;
                    }
                }
                break;
            }
            case dampedOscillation: {
                /**
                 * As the amplitude decreases, the height above the resting position decreases too.
                 */
                if (this.amplitude >= 0) {
                    this.swayAmplitude = this.amplitude * 4.0;
                    this.swayOffset = (float) (Math.sin(this.phase) * this.swayAmplitude);
                    switch (participantType) {
                        case ai:
                        case remotePlayer: {
                            originY = (int) (restingY - this.swayOffset);
                            break;
                        }
                        case realPlayer:
                        default: {
                            originY = (int) (restingY + this.swayOffset);
                            break;
                        }
                    }
                    this.phase += 0.1f;
                    // The amplitude drops by 1 per frame, 5 to 4, and below 0 the sway starts
                    // over in rampUp.
                    this.amplitude--;
                } else {
                    this.phase = 0f;
                    this.oscillationMode = ProjectileState.rampUp;
                    this.settled = false;
                    this.amplitude = 0;
                }
                break;
            }
            case spinOutAndDeath: {
                if (!this.spinStarted) {
                    this.spinStarted = true;
                    this.spinClockwise = this.random.nextBoolean();
                }
                if (this.spinClockwise) {
                    this.rotation += 10f;
                } else {
                    this.rotation -= 10f;
                }
                // With deltaIn 0.02 the first frame drops 6 px, and the twenty-first, at spinStep
                // 300, drops 12 px. Because originY is an int, the sum is truncated.
                originY += (this.spinStep + 300) * deltaIn;
                this.spinStep += 15;
                resetPivot();
                break;
            }
            default: {
            }
        }
    }

    long startTime;

    @Override
    public final String toString() {
        return "Book{" +
                "id=" + this.id +
                ", oscillationMode=" + this.oscillationMode +
                ", participantType=" + this.participantType +
                '}';
    }
}
