// Stand-in for libGDX's Music (com.badlogic.gdx.audio.Music, obfuscated com.badlogic.gdx.b.a_2):
// a() and play() play, c() pauses, d() stops, a(volume) sets the volume, e() sets looping,
// b() disposes. No sound is made; the track keeps its state.
package com.badlogic.gdx.b;

public final class a_2 {
    private final String path;
    private boolean playing;
    private boolean looping;
    private float volume = 1.0f;
    private boolean disposed;

    public a_2(String path) {
        this.path = path;
    }

    /** play */
    public void a() {
        play();
    }

    public void play() {
        if (!disposed) {
            playing = true;
        }
    }

    /** pause */
    public void c() {
        playing = false;
    }

    /** stop */
    public void d() {
        playing = false;
    }

    /** setVolume */
    public void a(float volume) {
        this.volume = volume;
    }

    /** setLooping(true) */
    public void e() {
        looping = true;
    }

    /** dispose */
    public void b() {
        playing = false;
        disposed = true;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isLooping() {
        return looping;
    }

    public float getVolume() {
        return volume;
    }

    @Override
    public String toString() {
        return "music " + path + (playing ? " playing" : " stopped") + " volume " + volume;
    }
}
