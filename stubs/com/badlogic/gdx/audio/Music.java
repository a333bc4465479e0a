// Stand-in for libGDX's Music (com.badlogic.gdx.audio.Music): play, pause, stop, setVolume,
// setLooping and dispose. setVolume and setLooping change nothing, as no sound is made; the track
// keeps whether it plays.
package com.badlogic.gdx.audio;

public final class Music {
    private boolean playing;
    private boolean disposed;

    public void play() {
        if (!disposed) {
            playing = true;
        }
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
    }

    public void setVolume(float volume) {
    }

    /** The track plays in a loop. */
    public void setLooping() {
    }

    public void dispose() {
        playing = false;
        disposed = true;
    }

    public boolean isPlaying() {
        return playing;
    }
}
