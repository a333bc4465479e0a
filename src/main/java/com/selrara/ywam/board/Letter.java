/*
 * Models one letter tile: its text, score, textures, screen position, life and movement. Each
 * constructor draws an id from a static counter. When a game board is given, the letter also takes
 * its textures, random source and score from that board. buildSpline turns five TargetedPoints
 * into a monotone cubic curve that sampleSpline evaluates, so buildSpline must run first; until it
 * does, sampleSpline returns 0. advance and decay are per-step updates: advance moves the letter
 * by its velocity, and decay wears down its life until it reaches the decayed state.
 */
package com.selrara.ywam.board;

import com.selrara.ywam.curve.MonotoneSpline;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

public final class Letter {
    /**
     * Shared by all instances and advanced by each constructor, so the first letter gets id 2 and
     * each later one the next integer.
     */
    private static AtomicLong idCounter = new AtomicLong(1);
    /**
     * The word this letter was loaded from.
     */
    public BoldWord word;
    public int slotX;
    public int slotY;
    public int gridRow;
    public int gridColumn;
    public TraySlot tile;
    /**
     * The second constructor sets this again only when the letter has a score; LaunchTube.loadWord
     * later sets priming or readyToLaunch.
     */
    public LetterState state = LetterState.freshlyGenerated;
    public TextureHolder glyphTexture;
    public TextureHolder shadowTexture;
    public TextureHolder highlightTexture;
    public String letter;
    public int bounceOffset;
    public Wobbler wobbler;
    /**
     * First of the five path points that buildSpline reads. All five must be set before
     * buildSpline is called, and it may shift the y of the first two points.
     */
    TargetedPoint firstPoint;
    public TargetedPoint secondPoint;
    TargetedPoint thirdPoint;
    TargetedPoint fourthPoint;
    TargetedPoint fifthPoint;
    /**
     * Set by LaunchTube.loadWord, growing by 300 for each letter placed.
     */
    int launchDelay;
    long launchTime;
    /**
     * Unique identifier for this Letter instance.
     */
    long uniqueId = 0;
    public float posX;
    public float posY;
    /**
     * Per-step movement used by advance. When the letter has a score it is random and lies between
     * 0 and 30; otherwise it stays 0.
     */
    private float velocityX;
    private float velocityY;
    /**
     * Added to bounceOffset on each advance. It lies between 1 and 9, because nextInt() may be
     * negative and its remainder by 5 runs from -4 to 4.
     */
    private int bounceStep;
    /**
     * Null until a buildSpline call succeeds; sampleSpline returns 0 while it is null.
     */
    private MonotoneSpline spline;
    /**
     * Control points the spline is built from.
     */
    private float[] splineXs;
    private float[] splineYs;
    /**
     * Starts at 1.0 in the board constructor and falls by decayRate on each decay call.
     */
    public float remainingLife;
    private Random random;
    public float rotation;
    public float alpha;
    public float scale;
    public float spinRate;
    /**
     * How much is taken from the remaining life with every call to decay().
     */
    public float decayRate;
    private GameBoard gameState;

    public float homeX;
    public float homeY;
    /**
     * Hit box set by setBounds and read by containsPoint; all four values are 0 until setBounds
     * runs.
     */
    private int maxX;
    private int minX;
    private int minY;
    private int maxY;
    public int moveProgress = 0;
    /** Measured size of the letter's text in screen pixels, and its touch area. */
    public int textWidth;
    public int textHeight;
    public float touchWidth;
    public float touchHeight;
    /** Text colour; white until changed. */
    public float red = 1f;
    public float green = 1f;
    public float blue = 1f;
    /** Rotation of the two halves of a shattered letter. */
    public float leftAngle;
    public float rightAngle;

    private int boundsHeight;
    private int boundsWidth;
    /**
     * Score taken from the board's letterScores; LaunchTube.loadWord sets it again from the same
     * table.
     */
    int letterValue;
    /**
     * Light constructor with no board: only the text and an id are set, so textures, the random
     * source and movement stay unset. BoldWord uses it only to draw an id.
     */
    public Letter(final char letterA) {
        assignUniqueId();
        this.letter = String.valueOf(letterA);
    }

    public Letter(final String letterA, final GameBoard gameStateA, final TextureHolder textureInfoHolderA) {
        this.gameState = gameStateA;
        this.letter = letterA;
        this.remainingLife = 1.0f;
        // Progress starts at 255 here, while setTarget resets it to 0.
        targetX = 0;
        targetY = 255;
        this.moveProgress = 255;
        this.posX = 0;
        this.posY = 0;
        glyphTexture = textureInfoHolderA;
        // The shadow and highlight slots take the board's two shattered-half images.
        shadowTexture = this.gameState.shatteredLeftImage;
        highlightTexture = this.gameState.shatteredRightImage;
        assignUniqueId();
        this.random = this.gameState.random;
        // A value from 10 to 100 before scaling. When the letter has a score it is divided by 1200
        // below, giving about 0.008 to 0.083.
        spinRate = this.random.nextInt(91) + 10;
        decayRate = 0.01f;
        wobbleAmount = 100f;
        /**
         * Get the letter value of this letter.
         */
        String tileString = this.letter.toUpperCase();
        if (tileString != null) {
            // All the scaling and random motion below depends on the letter having a score.
            // Without one, spinRate and wobbleAmount keep their unscaled values and the velocities
            // stay 0.
            Integer correspondingLetterValue = gameStateA.letterScores.get(tileString);
            if (correspondingLetterValue != null) {
                this.letterValue = correspondingLetterValue;
                spinRate /= 1200f;
                // 100 / 3000 gives a wobble of about 0.033.
                wobbleAmount /= 3000f;
                state = LetterState.freshlyGenerated;
                // Home and slot start at -1 until LaunchTube.loadWord assigns positions.
                this.homeX = -1f;
                this.homeY = -1f;
                this.slotX = -1;
                this.slotY = -1;
                velocityX = this.random.nextInt() % 15f + 15f;
                velocityY = this.random.nextInt() % 15f + 15f;
                bounceStep = this.random.nextInt() % 5 + 5;
            }
        }

    }

    public float wobbleAmount;

    /**
     * Tests whether a point lies within the bounds of this letter.
     *
     * @param xA
     * @param yA
     */
    public final boolean containsPoint(final int xA, final int yA) {
        // Both ranges include their ends, so a point on the edge counts as inside.
        boolean test = false;
        if (xA >= this.minX && xA <= this.maxX) {
            if (yA >= this.minY && yA <= this.maxY) {
                test = true;
            }
        }
        return test;
    }

    /**
     * moveProgress is reset to 0 with every new target.
     */
    public final void setTarget(final int destinationXA, final int destinationYA) {
        this.targetX = destinationXA;
        this.targetY = destinationYA;
        this.moveProgress = 0;
    }

    public int targetX;
    public int targetY;

    /**
     * The far corners are origin plus size: bounds (10, 20, 50, 40) accept x from 10 to 60 and y
     * from 20 to 60.
     */
    public final void setBounds(final int xA, final int yA, final int widthA, final int heightA) {
        this.minX = xA;
        this.maxX = xA + widthA;
        this.minY = yA;
        this.maxY = yA + heightA;
        this.boundsWidth = widthA;
        this.boundsHeight = heightA;
    }

    /**
     * Evaluates the spline at the given x; returns 0 when no spline has been built yet.
     */
    public final float sampleSpline(final float xA) {
        int i;
        float dx;
        MonotoneSpline monotoneSpline;
        float h;
        // Starts as the input, so a NaN input is returned as NaN.
        float yA = xA;
        if (this.spline != null) {
            monotoneSpline = this.spline;
            i = 0;
            final int length = monotoneSpline.xs.length;
            if (!Float.isNaN(xA)) {
                // Outside the knot range the curve is held at the first or last y instead of being
                // extended.
                if (xA <= monotoneSpline.xs[0]) {
                    yA = monotoneSpline.ys[0];
                } else {
                    if (xA >= monotoneSpline.xs[length - 1]) {
                        yA = monotoneSpline.ys[length - 1];
                    } else {
                        // Linear scan for the interval that holds x; the clamps above make sure it
                        // stops before the last knot.
                        while (true) {
                            if (xA < monotoneSpline.xs[i + 1]) {
                                dx = (monotoneSpline.xs[i + 1] - monotoneSpline.xs[i]);
                                h = (xA - monotoneSpline.xs[i]) / dx;
                                // Cubic Hermite form with h from 0 up to 1. For knots (0,0) and
                                // (10,20) with tangents 2 and 2, x = 5 gives h = 0.5 and y = 2.5 +
                                // 7.5 = 10.
                                yA = (monotoneSpline.ys[i] * (1.0f + 2.0f * h) + dx * monotoneSpline.tangents[i] * h) * (1.0f - h) * (1.0f - h) + (monotoneSpline.ys[i + 1] * (3.0f - 2.0f * h) + dx * monotoneSpline.tangents[i + 1] * (h - 1.0f)) * h * h;
                                break;
                            }
                            i++;
                            // An exact hit on an interior knot returns that knot's y directly.
                            if (xA == monotoneSpline.xs[i]) {
                                yA = monotoneSpline.ys[i];
                                break;
                            }
                        }
                    }
                }
            }
        } else {
            // No spline yet, so the result is 0 whatever the input.
            yA = 0;
        }
        return yA;
    }

    /**
     * Lowers the remaining life; at zero the letter becomes decayed.
     */
    public final void decay() {
        // With the default rate of 0.01 and a start of 1.0, about 100 calls bring the life to
        // zero.
        this.remainingLife -= decayRate;
        // Clamped to 0, so life never goes negative once the letter has decayed.
        if (this.remainingLife <= 0f) {
            this.remainingLife = 0f;
            state = LetterState.decayed;
        }
    }

    @Override
    public final String toString() {
        return "Letter{" +
                ", letter='" + letter + '\'' +
                ", letterState=" + this.state +
                '}';
    }

    /**
     * Builds a monotone cubic spline through the five points of the path.
     */
    public final void buildSpline(final ParticipantType participantTypeA) {
        // Cleared first, so an unhandled participant type leaves both arrays null and ends in the
        // exception below.
        this.splineXs = null;
        this.splineYs = null;
        switch (participantTypeA) {
            // The curve gives x as a function of y, so the points' playfieldY values become the
            // spline xs and their playfieldX values its ys.
            case realPlayer: {
                /**
                 * The path is sampled as x = f(y), so the y values must be increasing.
                 */
                if (this.secondPoint.playfieldY >= this.thirdPoint.playfieldY) {
                    // Pushes the second and then the first y one below its successor when needed.
                    // The third to fifth points are not adjusted and must already increase, or the
                    // check below throws.
                    this.secondPoint.playfieldY = this.thirdPoint.playfieldY - 1;
                }
                if (this.firstPoint.playfieldY > this.secondPoint.playfieldY) {
                    this.firstPoint.playfieldY = this.secondPoint.playfieldY - 1;
                }
                this.splineXs = new float[]{this.firstPoint.playfieldY,
                        this.secondPoint.playfieldY,
                        this.thirdPoint.playfieldY,
                        this.fourthPoint.playfieldY,
                        this.fifthPoint.playfieldY
                };
                this.splineYs = new float[]{this.firstPoint.playfieldX,
                        this.secondPoint.playfieldX,
                        this.thirdPoint.playfieldX,
                        this.fourthPoint.playfieldX,
                        this.fifthPoint.playfieldX
                };
                break;
            }
            // Points enter in reverse, fifth first, so their y values must fall from first to
            // fifth. Only the first point is adjusted, to one above the second.
            case ai: {
                /**
                 * The points are used in reverse order, so their y values must be decreasing.
                 */
                if (this.firstPoint.playfieldY < this.secondPoint.playfieldY) {
                    this.firstPoint.playfieldY = this.secondPoint.playfieldY + 1;
                }
                this.splineXs = new float[]{this.fifthPoint.playfieldY,
                        this.fourthPoint.playfieldY,
                        this.thirdPoint.playfieldY,
                        this.secondPoint.playfieldY,
                        this.firstPoint.playfieldY
                };
                this.splineYs = new float[]{this.fifthPoint.playfieldX,
                        this.fourthPoint.playfieldX,
                        this.thirdPoint.playfieldX,
                        this.secondPoint.playfieldX,
                        this.firstPoint.playfieldX
                };
                break;
            }
            case remotePlayer: {
                // The mirror of realPlayer: the points are used in reverse order.
                if (this.secondPoint.playfieldY <= this.thirdPoint.playfieldY) {
                    // The second y is pushed to the third's plus 1, and then the first to the
                    // second's plus 1, when needed.
                    this.secondPoint.playfieldY = this.thirdPoint.playfieldY + 1;
                }
                if (this.firstPoint.playfieldY < this.secondPoint.playfieldY) {
                    this.firstPoint.playfieldY = this.secondPoint.playfieldY + 1;
                }
                this.splineXs = new float[]{this.fifthPoint.playfieldY,
                        this.fourthPoint.playfieldY,
                        this.thirdPoint.playfieldY,
                        this.secondPoint.playfieldY,
                        this.firstPoint.playfieldY
                };
                this.splineYs = new float[]{this.fifthPoint.playfieldX,
                        this.fourthPoint.playfieldX,
                        this.thirdPoint.playfieldX,
                        this.secondPoint.playfieldX,
                        this.firstPoint.playfieldX
                };
                break;
            }
            default: {
                break;
            }
        }
        final float[] xs = this.splineXs;
        final float[] ys = this.splineYs;
        // Catches the default case, where no arrays were built.
        if (xs == null || ys == null || xs.length != ys.length || xs.length < 2) {
            throw new IllegalArgumentException("There must be at least two control points and the arrays must be of equal length.");
        }
        final int n = xs.length;
        /**
         * d holds the slopes between neighbouring points
         */
        final float[] d = new float[n - 1];
        /**
         * m holds the tangents at the points
         */
        final float[] m = new float[n];
        float dx;
        // Holds one entry for each interval checked so far and is used only in the exception
        // message.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < n - 1; i++) {
            dx = xs[i + 1] - xs[i];
            builder = builder.append("i: " + i + " : (x : " + xs[i] + " : [i + 1] : " + xs[i + 1] + " : h : (h = x[i + 1] - x[i]) : " + dx + ") ");
            // Equal or falling xs throw, which includes two points that share the same playfieldY.
            if (dx <= 0) {
                throw new IllegalArgumentException("createMonotoneCubicSpline : increasing X fail : " + builder);
            }
            // Secant slope of the interval: points (0,0) and (10,20) give 2.
            d[i] = (ys[i + 1] - ys[i]) / dx;
        }
        // End tangents use the one-sided slope; interior tangents average the two neighbouring
        // slopes.
        m[0] = d[0];
        for (int i = 1; i < n - 1; i++) {
            m[i] = 0.5f * (d[i - 1] + d[i]);
        }
        m[n - 1] = d[n - 2];
        float a, b, h;
        for (int i = 0; i < n - 1; i++) {
            // A flat interval sets both end tangents to 0, so the curve stays flat there.
            if (d[i] == 0.0) {
                m[i] = 0f;
                m[i + 1] = 0f;
                continue;
            }
            a = m[i] / d[i];
            b = m[i + 1] / d[i];
            // A negative ratio means the slope changes sign between neighbours, so the ys are not
            // monotone and the build is refused.
            if (a < 0f || b < 0f) {
                throw new IllegalArgumentException("createMonotoneCubicSpline : The control points must have monotonic Y values.");
            }
            // limit the tangents so the curve stays monotone
            h = (float) Math.hypot(a, b);
            // Tangent pairs whose ratios lie outside a circle of radius 3 are scaled back onto it.
            // With slopes 1 then 9, the middle tangent is 5, giving a = 1, b = 5 and h ≈ 5.10; it
            // is cut to about 2.94, and the first tangent drops to about 0.59. The reduced m[i +
            // 1] then feeds the next interval.
            if (h > 3f) {
                float t = 3f / h;
                m[i] = t * a * d[i];
                m[i + 1] = t * b * d[i];
            }
        }
        // Reached only when every check passed, so a failed build leaves the previous spline in
        // place.
        this.spline = new MonotoneSpline(xs, ys, m);
    }

    /**
     * Moves the letter one step by its velocity.
     */
    public final void advance() {
        // x falls and y rises on each step: a velocity of (12, 20) moves a letter at (500, 100) to
        // (488, 120).
        this.posX -= this.velocityX;
        this.posY += this.velocityY;
        this.bounceOffset += this.bounceStep;
    }

    /**
     * This method generates a unique identifier for this Letter instance.
     */
    private void assignUniqueId() {
        // Increments the shared counter and reads it back as this letter's id.
        idCounter.set(idCounter.incrementAndGet());
        uniqueId = idCounter.get();
    }
}
