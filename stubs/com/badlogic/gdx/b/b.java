// Stand-in for libGDX's Sound (com.badlogic.gdx.audio.Sound, obfuscated com.badlogic.gdx.b.b):
// a(volume) plays and returns the id of that playing; a(id) resumes that id, which changes
// nothing since no playing is ever paused here; b() disposes. No sound is made; the effect keeps
// its playing ids and their volumes.
package com.badlogic.gdx.b;

import java.util.HashMap;
import java.util.Map;

public final class b {
    private final String path;
    private final Map<Long, Float> playing = new HashMap<>();
    private long nextId = 1;
    private boolean disposed;

    public b(String path) {
        this.path = path;
    }

    /** play(volume) */
    public long a(float volume) {
        if (disposed) {
            return -1;
        }
        long id = nextId++;
        playing.put(id, volume);
        return id;
    }

    /** resume(id) */
    public void a(long id) {
    }

    /** dispose */
    public void b() {
        playing.clear();
        disposed = true;
    }

    @Override
    public String toString() {
        return "sound " + path + " played " + playing.size() + " times";
    }
}
