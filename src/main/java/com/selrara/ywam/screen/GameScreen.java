/*
 * Runs the in-game frame. render adds the frame time to its counters, refills or updates the
 * letter spawner, steps the board through a fixed sequence of updates, then draws through
 * BoardRenderer. The constructor builds the board, renderer and touch listener over the same
 * playfield and makes a gesture detector around the listener the input processor. Board updates
 * run only while the playfield reports the game running, but drawing happens every frame.
 */
package com.selrara.ywam.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.selrara.ywam.GameApp;
import com.selrara.ywam.board.Cause;
import com.selrara.ywam.board.GameBoard;
import com.selrara.ywam.board.GameMode;
import com.selrara.ywam.board.Letter;
import com.selrara.ywam.board.LetterState;
import com.selrara.ywam.board.LetterType;
import com.selrara.ywam.board.Phase;
import com.selrara.ywam.board.Result;
import com.selrara.ywam.board.TextureHolder;
import com.selrara.ywam.dictionary.GameAssets;
import com.selrara.ywam.input.Choice;
import com.selrara.ywam.input.TouchListener;
import com.selrara.ywam.layout.BoardRenderer;
import com.selrara.ywam.playfield.Playfield;
import com.selrara.ywam.state.GameState;

import java.util.ArrayList;

public final class GameScreen implements Screen {
    public final GameBoard board;
    private final TouchListener touchListener;
    private final GameApp app;
    private BoardRenderer renderer;
    private float totalTime = 0;
    private boolean initialized = false;

    public GameScreen(Playfield playfield, GameApp app) {

        this.app = app;

        int width = playfield.getViewWidth();
        int height = playfield.getViewHeight();
        // The board and renderer get half the view in each direction as their square size, e.g. a
        // 1080 by 1920 view gives 540 by 960.
        int squareWidth = width / 2;
        int squareHeight = height / 2;
        board = new GameBoard(squareWidth, squareHeight, width, height, playfield);
        renderer = new BoardRenderer(board, squareWidth, squareHeight, width, height, playfield);
        touchListener = new TouchListener(playfield, board, renderer);

        // Replaces whatever input processor was set before, so touches now go to this board's
        // listener.
        Gdx.input.setInputProcessor(
                new com.badlogic.gdx.input.GestureDetector(touchListener));
        initialized = true;
    }

    public final void handleChoice(int selection) {
        // PLAY and EXIT both make this the current screen; any other value does nothing.
        switch (selection) {
            case Choice.EXIT:
                app.setScreen(this);
                break;
            case Choice.PLAY:
                app.setScreen(this);
                break;
        }
    }

    @Override
    public final void show() {

    }

    @Override
    public final void render(float delta) {
        totalTime += delta;

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        if (app.playfield.isGameRunning()) {
            board.sendTimer += delta;
            spawn:
            if (board.gameState != null && board.enabled && board.phase == Phase.RUNNING) {
                GameState spawner = board.gameState;
                spawner.elapsed += delta;
                if (spawner.game.phase == Phase.RUNNING) {
                    if (!(spawner.elapsed > 8.0F) && !spawner.game.paused) {
                        ArrayList<Letter> letters = spawner.tiles;
                        // true only when no visible fresh tappable letter is left
                        boolean noneFresh;
                        if (letters != null) {
                            noneFresh = true;
                            for (Letter letter : letters) {
                                if (letter != null && letter.remainingLife >= 0.02F && letter.state == LetterState.freshTappable) {
                                    noneFresh = false;
                                    break;
                                }
                            }
                        } else {
                            // A null list counts as still having fresh letters, so the spawner is
                            // updated rather than refilled.
                            noneFresh = false;
                        }
                        if (!noneFresh || spawner.game.mode != GameMode.captureLettersMode) {
                            spawner.update(delta);
                            break spawn;
                        }
                    }
                    spawner.tiles = new ArrayList<>(5);
                    for (int i = 0; i < 5; i++) {
                        // Draws a code from 65 to 90, the chars 'A' to 'Z'.
                        int letterCode = Math.abs(spawner.game.random.nextInt()) % 26 + 65;
                        if (!GameState.isVowel((char) letterCode)) {
                            // tileCount counts consonants across refills and is reset only when a
                            // vowel is forced.
                            spawner.tileCount++;
                        }
                        // Every sixth consonant drawn is replaced by a random entry of vowels, and
                        // the count restarts at 0.
                        if (spawner.tileCount >= 6) {
                            int index = Math.abs(spawner.game.random.nextInt() % spawner.vowels.length);
                            letterCode = spawner.vowels[index];
                            spawner.tileCount = 0;
                        }
                        String text = Character.toString((char) letterCode).toUpperCase();
                        TextureHolder texture = GameAssets.getLetterImage(LetterType.NORMAL, text);
                        Letter letter = new Letter(text, spawner.game, texture);
                        spawner.tiles.add(letter);
                    }
                    // Restarting elapsed gives the new tiles another 8 seconds before a timed
                    // refill.
                    spawner.elapsed = 0.0F;
                }
            }
            if (board.phase == Phase.RUNNING) {
                board.localLauncher.update(delta);
                board.updateLetterLanding();
                board.removeDoneLetters();
                board.updateWordLanding();
                board.removeDoneWords();
                board.updateScore();
                board.pruneDecayedRemote();
                board.launchReadyRemote();
                board.updateRemoteRockets(delta);
                board.checkGameOver();
                switch (board.endCondition) {
                    case ai:
                        board.auxLauncher.update(delta);
                        board.aiPickLetters();
                        board.updateLocalRockets(delta);
                        board.updateAiScore();
                        break;
                    case multiPlayerTacticalGame:
                        // The auxiliary launcher advances only while the board is flipped; the
                        // remote launcher always advances in this mode.
                        if (board.flipped) {
                            board.auxLauncher.update(delta);
                        }
                        board.remoteLauncher.update(delta);
                        board.applyPathColours();
                        board.checkOpponentWords();
                        board.updateActiveRockets(delta);
                        board.updateOpponentScore();
                        break;
                    case timed:
                        if (board.phase == Phase.RUNNING && board.countdownTimer.running) {
                            // remainingMillis is refreshed only by formatRemaining.
                            board.countdownTimer.formatRemaining();
                            // The phase goes through TIME_UP to ENDED within this block, so the
                            // renderer below and later frames see only ENDED, and the RUNNING
                            // checks above stop these updates from the next frame.
                            if (board.countdownTimer.remainingMillis <= 0L) {
                                board.playfield.onTimeUp();
                                board.phase = Phase.TIME_UP;
                                board.getOverlay().hide();
                                board.countdownTimer.pause();
                                board.playfield.onRoundEnd();
                                board.phase = Phase.ENDED;
                                board.playfield.showOutcome(Phase.GAME_OVER, Cause.TIMER, Result.TIMED_OUT);
                            }
                            // Called on every frame while 40 seconds or less remain, including the
                            // frame where time ran out, since 0 also passes this test.
                            if (board.countdownTimer.remainingMillis <= 40000L) {
                                board.playfield.onTimeRunningLow();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        // Runs every frame, whether or not the game is running.
        renderer.render(board.mode);
    }

    @Override
    public final void hide() {
    }

}
