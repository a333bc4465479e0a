package com.selrara.ywam;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Screen;
import com.selrara.ywam.board.GameBoard;
import com.selrara.ywam.dictionary.GameAssets;
import com.selrara.ywam.playfield.Playfield;
import com.selrara.ywam.screen.GameScreen;
import com.selrara.ywam.screen.SplashScreen;

/**
 * The libGDX game: it loads the assets, shows the splash and then the game screen, and renders the
 * current screen once a frame. The platform reaches the board through the accessors below.
 */
public class GameApp implements ApplicationListener {
    public final Playfield playfield;
    public GameScreen gameScreen;
    public int selectedLevel;
    private Screen screen;
    private long lastFrameNanos;

    public GameApp(final Playfield playfield) {
        this.playfield = playfield;
    }

    @Override
    public void create() {
        GameAssets.loadSplash();
        GameAssets.loadTextures();
        gameScreen = new GameScreen(playfield, this);
        setScreen(new SplashScreen(this));
    }

    @Override
    public void render() {
        long now = System.nanoTime();
        float delta = lastFrameNanos == 0 ? 0f : (now - lastFrameNanos) / 1e9f;
        lastFrameNanos = now;
        if (screen != null) {
            screen.render(delta);
        }
    }

    @Override
    public void dispose() {
        GameAssets.dispose();
    }

    /**
     * Hides the current screen, then shows the new one.
     */
    public void setScreen(final Screen next) {
        if (screen != null) {
            screen.hide();
        }
        screen = next;
        if (screen != null) {
            screen.show();
        }
    }

    /** The board the game screen shows: its mode, tubes, clocks and launchers. */
    public GameBoard getBoard() {
        return gameScreen == null ? null : gameScreen.board;
    }
}
