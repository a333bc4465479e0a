package com.selrara.ywam.android.media;

public final class SoundEffect {

    public com.badlogic.gdx.audio.Sound sound;
    @SuppressWarnings("unused")
    private String path;
    @SuppressWarnings("unused")
    private long startTime = -1;

    /**
     * Keeps the given sound publicly reachable; its asset path is stored alongside it.
     */
    public SoundEffect(com.badlogic.gdx.audio.Sound sound, String path)   {
        this.sound = sound;
        this.path = path;
    }

}
