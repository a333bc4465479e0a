package com.selrara.ywam.board;

import java.util.concurrent.TimeUnit;

/**
 * Counts up: the elapsed time is the sum of the earlier periods plus the current one.
 */
public final class Stopwatch {
    /**
     * This attribute determines if the stopwatch is currently running.
     */
    private boolean running = false;
    /**
     * This is used to track the start of the current time period, when the timer is in "running" mode.
     */
    private long segmentStart = 0;
    /**
     * Time accumulated over earlier running periods.
     */
    private long accumulatedMillis = 0;
    /**
     * Length of the current running period.
     */
    public long segmentMillis = 0;
    /**
     * Time of creation or of the last reset.
     */
    private long createdAt = System.currentTimeMillis();
    /**
     * Refreshed only by formatElapsed while running, and set back to 0 by reset.
     */
    public long totalMillis = 0;
    /**
     * This attribute is used to calculate the elapsed MM:SS
     */
    private long minutes;
    /**
     * This attribute is used to calculate the elapsed MM:SS
     */
    private long seconds;
    private long remainderMillis;
    private String formattedTime;

    public Stopwatch() {
        formatElapsed();
    }

    public final void start() {
        // A start while already running is ignored, so segmentStart is not moved.
        if (!running) {
            segmentStart = System.currentTimeMillis();
            running = true;
        }
    }

    public final void reset() {
        segmentStart = 0;
        accumulatedMillis = 0;
        segmentMillis = 0;
        totalMillis = 0;
        createdAt = System.currentTimeMillis();
        running = false;
        formatElapsed();
    }

    public final String formatElapsed() {
        if (running) {
            if (running) {
                segmentMillis = System.currentTimeMillis() - segmentStart;
                // 90000 ms accumulated plus 35000 in this period gives 125000, shown as "02:05".
                totalMillis = accumulatedMillis + segmentMillis;
            }
        }
        // calculate the elapsed time
        minutes = TimeUnit.MILLISECONDS.toMinutes(totalMillis);
        seconds = TimeUnit.MILLISECONDS.toSeconds(totalMillis) - TimeUnit.MINUTES.toSeconds(minutes);
        remainderMillis = TimeUnit.MILLISECONDS.toMillis(totalMillis) - TimeUnit.MINUTES.toMillis(minutes) - TimeUnit.SECONDS.toMillis(seconds);
        formattedTime = String.format("%02d:%02d", minutes, seconds);
        return formattedTime;
    }

    /**
     * Adds only the period measured by the last formatElapsed call, so call that first to include
     * time up to now.
     */
    public final void pause() {
        /**
         * Add the current running period to the accumulated time.
         */
        accumulatedMillis += segmentMillis;
        segmentMillis = 0;
        running = false;
    }
}
