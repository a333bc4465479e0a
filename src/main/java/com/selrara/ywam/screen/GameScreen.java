package com.selrara.ywam.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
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
import com.selrara.ywam.generator.LetterSpawner;
import com.selrara.ywam.input.Choice;
import com.selrara.ywam.input.TouchListener;
import com.selrara.ywam.layout.BoardRenderer;
import com.selrara.ywam.playfield.Playfield;

import java.util.ArrayList;

public final class GameScreen implements Screen {
    public final GameBoard board;
    private final TouchListener touchListener;
    private final GameApp app;
    private BoardRenderer renderer;
    private float totalTime = 0;
    private boolean initialized = false;

    public GameScreen(Playfield palette, GameApp app) {

        this.app = app;

        int width = palette.getLevelIndex();
        int height = palette.getScore();
        int squareWidth = width / 2;
        int squareHeight = height / 2;
        board = new GameBoard(squareWidth, squareHeight, width, height, palette);
        renderer = new BoardRenderer(board, squareWidth, squareHeight, width, height, palette);
        touchListener = new TouchListener(palette, board, renderer);

        Gdx.input.a(
                new com.badlogic.gdx.d.a_2(touchListener));
        initialized = true;
    }

    public final void handleChoice(int selection) {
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
    public final void a() {

    }

    @Override
    public final void render(float delta) {
        totalTime += delta;

        Gdx.g.glClearColor(0, 0, 0, 1);
        Gdx.g.glClear(16384);

        if (app.playfield.isFinished()) {
            board.elapsedTime += delta;
            spawn:
            if (board.spawner != null && board.spawner.toggle.isEnabled() && board.phase == Phase.RUNNING) {
                LetterSpawner spawner = board.spawner;
                spawner.timer += delta;
                if (spawner.board.phase == Phase.RUNNING) {
                    if (!(spawner.timer > 8.0F) && !spawner.board.paused) {
                        ArrayList<Letter> letters = spawner.board.spawner.letters;
                        // true only when no visible fresh tappable letter is left
                        boolean noneFresh;
                        if (letters != null) {
                            noneFresh = true;
                            for (Letter letter : letters) {
                                if (letter != null && letter.opacity >= 0.02F && letter.state == LetterState.freshTappable) {
                                    noneFresh = false;
                                    break;
                                }
                            }
                        } else {
                            noneFresh = false;
                        }
                        if (!noneFresh || spawner.board.mode != GameMode.captureLettersMode) {
                            spawner.update(delta);
                            break spawn;
                        }
                    }
                    spawner.letters = new ArrayList<>(5);
                    for (int i = 0; i < 5; i++) {
                        int letterCode = Math.abs(spawner.board.random.nextInt()) % 25 + 65;
                        if (!LetterSpawner.isVowel((char) letterCode)) {
                            spawner.consonantCount++;
                        }
                        if (spawner.consonantCount >= 6) {
                            int index = Math.abs(spawner.board.random.nextInt() % spawner.vowels.length);
                            letterCode = spawner.vowels[index];
                            spawner.consonantCount = 0;
                        }
                        String text = Character.toString((char) letterCode).toUpperCase();
                        TextureHolder texture = GameAssets.getLetterTexture(LetterType.NORMAL, text);
                        Letter letter = new Letter(text, spawner.board, texture);
                        spawner.letters.add(letter);
                    }
                    spawner.timer = 0.0F;
                }
            }
            if (board.phase == Phase.RUNNING) {
                board.localPlayer.update(delta);
                board.checkSelection();
                board.checkWords();
                board.updateScore();
                board.removeExpiredLetters();
                board.updateLetterStates();
                board.moveLetters(delta);
                board.checkGameOver();
                switch (board.matchType) {
                    case ai:
                        board.aiPlayer.update(delta);
                        board.aiPickLetters();
                        board.moveAiLetters(delta);
                        board.updateAiScore();
                        break;
                    case multiPlayerTacticalGame:
                        if (board.aiActive) {
                            board.aiPlayer.update(delta);
                        }
                        board.remotePlayer.update(delta);
                        board.receiveOpponentMoves();
                        board.checkOpponentWords();
                        board.moveOpponentLetters(delta);
                        board.updateOpponentScore();
                        break;
                    case timed:
                        if (board.phase == Phase.RUNNING && board.countdown.running) {
                            if (board.countdown.remainingMillis <= 0L) {
                                board.playfield.onTimeUp();
                                board.phase = Phase.TIME_UP;
                                board.getOverlay().hide();
                                board.countdown.stop();
                                board.playfield.onRoundEnd();
                                board.phase = Phase.ENDED;
                                board.playfield.showOutcome(Phase.GAME_OVER, Cause.TIMER, Result.TIMED_OUT);
                            }
                            if (board.countdown.remainingMillis <= 40000L) {
                                board.playfield.onTimeRunningLow();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        renderer.render(board.mode);
    }

    @Override
    public final void b() {
    }

}
