/*
 * Shows the splash image and, while no game is running, a title, a changeable word line and a
 * status line, then acts once 1.5 seconds have passed since show. After that delay each frame
 * calls advance. If the board is active, advance hands PLAY to the game screen. Otherwise it
 * starts the dictionary load once, then shows each non-null result of GameAssets.getLineCount as
 * the word line until the board is active.
 */
package com.selrara.ywam.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.selrara.ywam.GameApp;
import com.selrara.ywam.dictionary.GameAssets;
import com.selrara.ywam.input.Choice;
import com.selrara.ywam.input.Constants;

public final class SplashScreen implements Screen {

    private final Constants constants = new Constants();
    private final int screenWidth;
    private final int screenHeight;
    private final int centerX;
    private final int margin;
    private GameApp app;
    private OrthographicCamera camera;
    private SpriteBatch batch;
    private TextureRegion splashRegion;
    private BitmapFont titleFont;
    private float titleX;
    private int titleY;
    private GlyphLayout wordLayout;
    private FileHandle wordFile;
    private FreeTypeFontGenerator wordGenerator;
    private FreeTypeFontGenerator.FreeTypeFontParameter wordParams;
    private BitmapFont wordFont;
    private float wordX;
    private int wordY;
    private String word;
    private FileHandle currentWordFile;
    private FreeTypeFontGenerator currentWordGenerator;
    private FreeTypeFontGenerator.FreeTypeFontParameter currentWordParams;
    private BitmapFont currentWordFont;
    private String currentWord;
    private float currentWordX;
    private int currentWordY;
    private long elapsedMillis = 0;
    private long startTime;

    /**
     * Fonts are sized from screen width and lines placed at fractions of the height with a y-up
     * camera, e.g. 1080 by 1920 gives title size 77 at y 768, word size 63 at y 576 and status
     * size 56 at y 384.
     */
    public SplashScreen(GameApp app) {
        this.app = app;
        camera = new OrthographicCamera();
        screenWidth = Gdx.graphics.getWidth();
        screenHeight = Gdx.graphics.getHeight();
        centerX = screenWidth / 2;
        margin = screenWidth / 10;

        splashRegion = GameAssets.getSplashRegion();
        camera.setToOrtho(false, screenWidth, screenHeight);
        batch = new SpriteBatch();
        batch.setProjectionMatrix(camera.combined);

        // May be null, and render then skips the word line.
        word = app.playfield.getVersionText();

        FileHandle titleFile = Gdx.files.internal("fonts/sci-fly.ttf");
        FreeTypeFontGenerator titleGenerator = new FreeTypeFontGenerator(titleFile);
        FreeTypeFontGenerator.FreeTypeFontParameter titleParams = new FreeTypeFontGenerator.FreeTypeFontParameter();
        titleParams.size = screenWidth / 14;

        titleFont = titleGenerator.generateFont(titleParams);
        titleFont.setColor(Color.WHITE);
        GlyphLayout titleLayout = new GlyphLayout();
        titleLayout.setText(titleFont, "Your word against mine");
        titleX = centerX - (titleLayout.width / 2);
        titleY = (int) (screenHeight * 0.4f);
        // Disposing the generator after generateFont keeps the generated font usable; the same
        // pattern follows for the other two fonts.
        titleGenerator.dispose();

        currentWordFile = Gdx.files.internal("fonts/sci-fly.ttf");
        currentWordGenerator = new FreeTypeFontGenerator(currentWordFile);
        currentWordParams = new FreeTypeFontGenerator.FreeTypeFontParameter();
        currentWordParams.size = screenWidth / 19;
        currentWordFont = currentWordGenerator.generateFont(currentWordParams);
        currentWordFont.setColor(Color.WHITE);
        // Must not be null, as trim is called on it below; it is centred once here and never
        // updated later.
        currentWord = app.playfield.getSplashStatus();
        GlyphLayout currentWordLayout = new GlyphLayout();
        currentWordLayout.setText(currentWordFont, currentWord.trim());
        currentWordX = centerX - (currentWordLayout.width / 2);
        currentWordY = (int) (screenHeight * 0.2f);
        currentWordGenerator.dispose();

        wordFile = Gdx.files.internal("fonts/sci-fly.ttf");
        wordGenerator = new FreeTypeFontGenerator(wordFile);
        wordParams = new FreeTypeFontGenerator.FreeTypeFontParameter();
        wordParams.size = screenWidth / 17;
        wordFont = wordGenerator.generateFont(wordParams);
        wordFont.setColor(Color.WHITE);
        // wordX is not set here because advance can change word, so render recentres it each
        // frame.
        wordY = (int) (screenHeight * 0.3f);
        wordGenerator.dispose();
    }

    @Override
    public final void show() {
        // render measures its 1.5 second delay from here; startTime is 0 until show runs, so
        // before that the delay counts as already over.
        startTime = System.currentTimeMillis();
    }

    @Override
    public final void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.begin();
        batch.draw(splashRegion, 0, 0, screenWidth, screenHeight);
        batch.end();

        batch.begin();
        if (!app.playfield.isGameRunning()) {
            titleFont.draw(batch, "Your word against mine", titleX, titleY);
            if (word != null) {
                wordLayout = new GlyphLayout();
                wordLayout.setText(wordFont, word);
                wordX = centerX - (wordLayout.width / 2);
                wordFont.draw(batch, word, wordX, wordY);
            }
            currentWordFont.draw(batch, currentWord, currentWordX, currentWordY);
        }
        elapsedMillis = System.currentTimeMillis() - startTime;
        // Both inner branches call advance, so after the delay it runs every frame unless the game
        // is paused or playable, or the player is dragging without touching.
        if (System.currentTimeMillis() > startTime + 1500 && !app.playfield.isPaused() && !app.playfield.isPlayable()) {
            if (app.playfield.isTouching()) {
                advance();
            } else if (!app.playfield.isDragging()) {
                advance();
            }
        }
        batch.end();
    }

    private void advance() {
        // The PLAY case hands over to the game screen only when one exists; hide runs either way.
        if (app.getBoard().hasActiveBoard()) {
            int selection = Choice.PLAY;
            switch (selection) {
                case Choice.PLAY:
                    if (app.gameScreen != null) {
                        app.gameScreen.handleChoice(Choice.PLAY);
                        app.playfield.refresh();
                        app.selectedLevel = Choice.PLAY;
                    }
                    break;
                case Choice.EXIT:
                    if (app.gameScreen != null) {
                        app.gameScreen.handleChoice(Choice.EXIT);
                        app.playfield.close();
                        app.selectedLevel = Choice.EXIT;
                    }
                    break;
            }
            hide();
        } else if (!app.playfield.isDictionaryLoadStarted()) {
            app.playfield.startDictionaryLoad();
        } else if (!app.getBoard().hasActiveBoard()) {
            String nextWord = GameAssets.getLineCount();
            if (nextWord != null) {
                word = nextWord;
            }
        }
    }

    @Override
    public final void hide() {
        // Only clears the colour buffer to opaque black; advance calls it right after handing PLAY
        // to the game screen.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }
}
