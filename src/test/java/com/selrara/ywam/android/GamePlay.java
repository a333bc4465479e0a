package com.selrara.ywam.android;

import static com.selrara.ywam.start.StartRunner.passTime;
import static com.selrara.ywam.start.StartRunner.tapText;
import static com.selrara.ywam.start.StartRunner.visibleTexts;
import static org.junit.Assert.assertTrue;

import com.selrara.ywam.board.GameBoard;
import com.selrara.ywam.board.Letter;
import com.selrara.ywam.board.LetterState;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the game tests do as a player does, in the game the started launcher runs now. */
final class GamePlay {
    private GamePlay() {
    }

    private static GameBoard board() {
        return AndroidLauncher.game.getBoard();
    }

    private static AndroidLauncher launcher() {
        return (AndroidLauncher) AndroidLauncher.game.playfield;
    }

    /** Lets time pass until the condition holds (20 s at most). */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            passTime(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Waits until the splash has given way to the game screen. */
    static void waitForGameScreen() {
        waitFor(() -> launcher().getDrawList().stream().anyMatch(item -> item.contains("background")));
    }

    /** Once the game screen shows, taps Play and the game given; the board of that game. */
    static GameBoard play(String game) {
        waitForGameScreen();
        tapText(launcher(), "Play");
        tapText(launcher(), game);
        passTime(50);
        return board();
    }

    /** The text shown right after a title in the HUD. */
    static String shownAfter(String title) {
        List<String> texts = visibleTexts(launcher());
        return texts.get(texts.indexOf(title) + 1);
    }

    /** Lets a new batch of fresh letters come and gives its first letters these texts. */
    static List<Letter> freshLetters(String... texts) {
        GameBoard board = board();
        board.gameState.tiles = new ArrayList<>();
        waitFor(() -> board.gameState.tiles.size() == 5
                && board.gameState.tiles.stream().allMatch(l -> l.state == LetterState.freshTappable));
        List<Letter> letters = new ArrayList<>(board.gameState.tiles.subList(0, texts.length));
        for (int i = 0; i < texts.length; i++) {
            letters.get(i).letter = texts[i];
        }
        return letters;
    }

    /** A tap on the game view where the letter is drawn. */
    static void tapLetter(Letter letter) {
        launcher().tap(board().toGridX((int) letter.homeX) + 2, board().toGridY((int) letter.homeY) + 2);
    }

    /** Captures the letters of a word into the tray, then moves them in order into the word row. */
    static void buildWord(String word) {
        List<Letter> letters = freshLetters(word.split(""));
        letters.forEach(GamePlay::tapLetter);
        waitFor(() -> letters.stream().allMatch(l -> l.state == LetterState.inCandidateLetterLandingArea));
        letters.forEach(GamePlay::tapLetter);
        waitFor(() -> letters.stream().allMatch(l -> l.state == LetterState.inCandidateWordLandingArea));
    }
}
