// Stand-in for libGDX's Music (com.badlogic.gdx.audio.Music, obfuscated com.badlogic.gdx.b.a_2):
// a() and play() play, c() pauses, d() stops, b() disposes; a(volume) and e() (looping) change
// nothing, as no sound is made. The track keeps whether it plays.
package com.badlogic.gdx.b;

public final class a_2 {
    private boolean playing;
    private boolean disposed;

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
    }

    /** setLooping(true) */
    public void e() {
    }

    /** dispose */
    public void b() {
        playing = false;
        disposed = true;
    }

    public boolean isPlaying() {
        return playing;
    }
}
