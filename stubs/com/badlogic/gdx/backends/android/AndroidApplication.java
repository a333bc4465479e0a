// Stand-in for libGDX's Android backend (com.badlogic.gdx.backends.android.AndroidApplication):
// the Activity that runs a game. initializeForView sets up the Gdx modules and returns the game
// view; while the activity is resumed a frame runs about 60 times a second on the main looper:
// the first frame on which the view has a size calls create(), every later frame render().
// Taps on the view go to the input processor set through Gdx.input. Nothing is drawn; the
// items drawn in the last frame are kept as the draw list.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;

import java.util.Collections;
import java.util.List;

public class AndroidApplication extends Activity {
    private static final long FRAME_MILLIS = 16;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            runFrame();
            handler.postDelayed(this, FRAME_MILLIS);
        }
    };
    private ApplicationListener listener;
    private View gameView;
    private Graphics graphics;
    private boolean created;
    private boolean running;

    /** Sets up the Gdx modules for this activity and returns the view the game shows in. */
    protected View initializeForView(ApplicationListener listener) {
        this.listener = listener;
        gameView = new View(this);
        gameView.setOnTouchListener((view, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                tap(event.getX(), event.getY());
            }
            return true;
        });
        graphics = new Graphics(gameView);
        Gdx.graphics = graphics;
        Gdx.audio = new Audio();
        Gdx.input = new Input();
        Gdx.files = new Files(getAssets());
        Gdx.gl = new GL20();
        return gameView;
    }

    /** A tap on the game view at x, y (view pixels); false if no input processor took it. */
    public boolean tap(float x, float y) {
        InputProcessor processor = Gdx.input == null ? null : Gdx.input.getInputProcessor();
        return processor != null && processor.touchUp(x, y);
    }

    /** The items drawn in the last frame, one line each. */
    public List<String> getDrawList() {
        return graphics == null ? Collections.emptyList() : graphics.getDrawList();
    }

    private void runFrame() {
        if (!created) {
            if (gameView.getWidth() == 0 || gameView.getHeight() == 0) {
                return;
            }
            created = true;
            listener.create();
            return;
        }
        listener.render();
        graphics.endFrame();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (listener != null && !running) {
            running = true;
            handler.post(frame);
        }
    }

    @Override
    protected void onPause() {
        running = false;
        handler.removeCallbacks(frame);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        running = false;
        handler.removeCallbacks(frame);
        if (created) {
            listener.dispose();
        }
        super.onDestroy();
    }
}
