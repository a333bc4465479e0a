// Stand-in for libGDX's Sound (com.badlogic.gdx.audio.Sound): play(volume) plays and returns the
// id of that playing; resume(id) changes nothing, since no playing is ever paused here; dispose
// frees it. No sound is made; the effect keeps its playing ids and their volumes.
package com.badlogic.gdx.audio;

import java.util.HashMap;
import java.util.Map;

public final class Sound {
    private final String path;
    private final Map<Long, Float> playing = new HashMap<>();
    private long nextId = 1;
    private boolean disposed;

    public Sound(String path) {
        this.path = path;
    }

    public long play(float volume) {
        if (disposed) {
            return -1;
        }
        long id = nextId++;
        playing.put(id, volume);
        return id;
    }

    public void resume(long id) {
    }

    public void dispose() {
        playing.clear();
        disposed = true;
    }

    @Override
    public String toString() {
        return "sound " + path + " played " + playing.size() + " times";
    }
}
