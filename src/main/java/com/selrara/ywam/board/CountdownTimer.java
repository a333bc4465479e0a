package com.selrara.ywam.board;

import java.util.concurrent.TimeUnit;

/**
 * Counts down from limitMillis: the remaining time is the limit minus all the time spent running.
 */
public final class CountdownTimer {
    public boolean stopped = false;
    /**
     * This attribute determines if the timer is currently running.
     */
    public boolean running = false;
    /**
     * This is used to track the start of the current time period, when the timer is in "running" mode.
     */
    private long segmentStart = 0;
    /**
     * Time accumulated over earlier running periods.
     */
    private long accumulated = 0;
    /**
     * Length of the current running period.
     */
    private long segmentMillis = 0;
    /**
     * Time of creation or of the last reset.
     */
    private long createdAt = System.currentTimeMillis();
    public long remainingMillis = 0;
    public int limitMillis = 0;
    /**
     * This attribute is used to calculate the remaining MM:SS
     */
    private long minutes;
    /**
     * This attribute is used to calculate the remaining MM:SS
     */
    private long seconds;
    private long remainderMillis;
    private String formattedTime;
    private long penaltyMillis;

    public CountdownTimer() {
        formatRemaining();
    }

    public final void start() {
        // A start while already running is ignored, so it neither moves segmentStart nor loses
        // time.
        if (!running) {
            segmentStart = System.currentTimeMillis();
            running = true;
        }
    }

    public final void reset() {
        segmentStart = 0;
        accumulated = 0;
        segmentMillis = 0;
        createdAt = System.currentTimeMillis();
        stopped = false;
        running = false;
        formatRemaining();
    }

    public final String formatRemaining() {
        if (running) {
            if (running) {
                segmentMillis = System.currentTimeMillis() - segmentStart;
                // A limit of 60000 with 15000 accumulated and 20000 in this period leaves 25000,
                // shown as "00:25".
                remainingMillis = limitMillis - segmentMillis - accumulated;
                penaltyMillis = 0;
                stopped = remainingMillis <= 0;
            }
        }
        // calculate the remaining time
        minutes = TimeUnit.MILLISECONDS.toMinutes(remainingMillis);
        seconds = TimeUnit.MILLISECONDS.toSeconds(remainingMillis) - TimeUnit.MINUTES.toSeconds(minutes);
        remainderMillis = TimeUnit.MILLISECONDS.toMillis(remainingMillis) - TimeUnit.MINUTES.toMillis(minutes) - TimeUnit.SECONDS.toMillis(seconds);
        formattedTime = String.format("%02d:%02d", minutes, seconds);
        return formattedTime;
    }

    /**
     * Adds only the period measured by the last formatRemaining call, so call that just before
     * pausing to count time up to now.
     */
    public final void pause() {
        /**
         * Add the current running period to the accumulated time.
         */
        accumulated += segmentMillis;
        segmentMillis = 0;
        running = false;
    }

    /**
     * Adds ten seconds to the time limit.
     */
    public final void addPenalty() {
        // Calls stack: a 60000 ms limit becomes 70000 and then 80000.
        penaltyMillis = 10 * 1000;
        limitMillis += penaltyMillis;
    }
}
