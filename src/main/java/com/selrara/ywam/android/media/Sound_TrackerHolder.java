package com.selrara.ywam.android.media;

public final class Sound_TrackerHolder {

    public com.badlogic.gdx.audio.Sound tracker;
    @SuppressWarnings("unused")
    private String trackerId;
    @SuppressWarnings("unused")
    private long startTime = -1;

    /**
     * Keeps the given tracker publicly reachable; the id is stored alongside it.
     */
    public Sound_TrackerHolder(com.badlogic.gdx.audio.Sound tracker, String pTrackerId)   {
        this.tracker = tracker;
        this.trackerId = pTrackerId;
    }

}
