package com.selrara.ywam.android;

import static com.selrara.ywam.android.GamePlay.buildWord;
import static com.selrara.ywam.android.GamePlay.play;
import static com.selrara.ywam.android.GamePlay.shownAfter;
import static com.selrara.ywam.android.GamePlay.waitFor;
import static com.selrara.ywam.start.StartRunner.passTime;
import static com.selrara.ywam.start.StartRunner.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.games.Games;
import com.selrara.ywam.board.BoldWord;
import com.selrara.ywam.board.GameBoard;
import com.selrara.ywam.board.GameEndCondition;
import com.selrara.ywam.board.GameMode;
import com.selrara.ywam.board.LaunchTube;
import com.selrara.ywam.board.Letter;
import com.selrara.ywam.board.LetterState;
import com.selrara.ywam.board.Phase;
import com.selrara.ywam.board.Wobbler;
import com.selrara.ywam.launcher.AuxLauncher;
import com.selrara.ywam.start.StartRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The tactical view and the game against the AI. */
@RunWith(RobolectricTestRunner.class)
public class TacticalAndAiGameTest {
    /** An AI time step so long that the AI makes no move of its own during a test. */
    private static final int AI_ASLEEP = 100_000_000;
    private AndroidLauncher launcher;
    private GameBoard board;

    /** Starts the app with the AI's time step saved, then taps Play and Against the AI. */
    private void startAgainstTheAi(int aiTimeStep) {
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        launcher.settings.prefs.edit().putInt("aiTimeStep", aiTimeStep).commit();
        board = play("Against the AI");
    }

    /** The words built here unlock First Words for the signed-in player: the stand-in forgets it. */
    @After
    public void forgetUnlocks() {
        Games.Achievements.reset();
    }

    private void tap(String text) {
        StartRunner.tapText(launcher, text);
    }

    /**
     * Taps Tactical without idling the looper: under Robolectric an idle while a view fades runs
     * the fade's later steps at once.
     */
    private void clickTactical() {
        findText(launcher.getWindow().getDecorView(), "Tactical").performClick();
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A tap on the game view where a book's middle is drawn. */
    private void aimAt(Wobbler book) {
        launcher.tap(board.toGridX(book.resetPivot().playfieldX), board.toGridY(book.resetPivot().playfieldY));
    }

    /** Against the sleeping AI: CAT stored in tube 1, then one of the AI's books aimed at. */
    private Wobbler catStoredAndAimedAtABook() {
        startAgainstTheAi(AI_ASLEEP);
        buildWord("CAT");
        launcher.navigator.popupData.storeButton.performClick();
        tap("Tactical");
        Wobbler book = board.auxLauncher.projectiles.get(2);
        aimAt(book);
        return book;
    }

    private static int health(List<Wobbler> books) {
        return books.stream().mapToInt(book -> book.spinScale).sum();
    }

    @Test
    public void againstTheAiStartsABattleInWhichTheAiStoresDictionaryWordsOnItsTimeStep() {
        startAgainstTheAi(150);
        assertEquals(GameEndCondition.ai, board.endCondition);
        assertEquals(Phase.running, board.phase);
        assertEquals(150, board.auxLauncher.timeStep);
        List<String> shown = visibleTexts(launcher);
        assertTrue(shown.containsAll(List.of("Opponent", "Score", "Health", "Magazine", "Discard", "Store",
                "Take Points", "Tactical", "Pause")));
        assertEquals("0120", shownAfter("Health"));
        assertEquals(120, health(board.auxLauncher.projectiles));

        waitFor(() -> board.auxLauncher.tubes.tube1.getCurrentWord() != null);
        BoldWord word = board.auxLauncher.tubes.tube1.getCurrentWord();
        assertNotNull(word.plaintextWord, board.gameState.loader.find(word.plaintextWord));
        assertEquals(word.plaintextWord.length(), board.auxLauncher.tubes.tube1.getLetters().size());
        // The next moves fill the AI's other tubes: all four are the AI's, without the upgrade.
        waitFor(() -> board.auxLauncher.tubes.countFilledTubes() >= 3);
    }

    @Test
    public void tacticalShowsTheFiringButtonsHintAndSecondTrackAndCaptureSwitchesBack() {
        startAgainstTheAi(AI_ASLEEP);
        String hint = launcher.getString(R.string.tactical_screen_help_text);
        clickTactical();
        assertEquals(GameMode.tacticalMode, board.mode);
        List<String> shown = visibleTexts(launcher);
        assertTrue(shown.containsAll(List.of("1", "2", "Capture", hint)));
        assertFalse(shown.contains("3"));
        assertFalse(shown.contains("Store"));
        assertFalse(shown.contains("Score"));
        assertTrue(launcher.audio.music2.isPlaying());
        assertFalse(launcher.audio.music1.isPlaying());

        tap("Capture");
        assertEquals(GameMode.captureLettersMode, board.mode);
        shown = visibleTexts(launcher);
        assertTrue(shown.containsAll(List.of("Store", "Discard", "Take Points", "Tactical", "Score")));
        assertFalse(shown.contains("1"));
        assertFalse(shown.contains("Capture"));
        assertFalse(launcher.audio.music2.isPlaying());
        assertTrue(launcher.audio.music1.isPlaying());

        // With four tubes owned, buttons 3 and 4 show too; the hint shows only the first two times.
        launcher.billing.markBought(AndroidLauncher.FOUR_TUBES);
        clickTactical();
        assertTrue(visibleTexts(launcher).containsAll(List.of("1", "2", "3", "4", hint)));
        tap("Capture");
        launcher.navigator.popupData.tacticalHelpRow.setVisibility(View.INVISIBLE);
        clickTactical();
        assertFalse(visibleTexts(launcher).contains(hint));
    }

    @Test
    public void aStoredWordFiredAtTheTargetHitsTheBookWhichSwaysAndLosesHealth() {
        Wobbler book = catStoredAndAimedAtABook();
        assertTrue(launcher.getDrawList().stream().anyMatch(item -> item.startsWith("image images/tactical/target-1.png")));
        List<Letter> volley = new ArrayList<>(board.localLauncher.tubes.tube1.getLetters());
        tap("1");
        assertNull(board.localLauncher.tubes.tube1.getCurrentWord());
        assertTrue(board.remoteRockets.containsAll(volley));
        volley.forEach(letter -> assertSame(book, letter.wobbler));

        // The letters fly up their paths, C (3), A and T (1 each) hit the book, which sways up from
        // its row at y 640; they shatter and go.
        waitFor(() -> book.originY < 640);
        waitFor(() -> book.spinScale == 12 - 5);
        assertTrue(volley.stream().allMatch(letter -> letter.state == LetterState.shattered
                || letter.state == LetterState.decayed));
        waitFor(() -> board.remoteRockets.isEmpty());
        assertTrue(launcher.audio.sound_bookHit[0].sound.toString().endsWith("played 3 times"));
        assertEquals(115, health(board.auxLauncher.projectiles));
    }

    @Test
    public void aBookShotDownFallsOffTheBoardAndTheBattleGoesOn() {
        Wobbler book = catStoredAndAimedAtABook();
        book.spinScale = 5;
        tap("1");
        waitFor(() -> !board.auxLauncher.projectiles.contains(book));
        passTime(100);
        assertEquals(Phase.running, board.phase);
    }

    @Test
    public void theAiFillsItsTubesTakesPointsAndFiresAtThePlayersBooks() {
        startAgainstTheAi(100);
        waitFor(() -> !board.localRockets.isEmpty());
        AuxLauncher ai = board.auxLauncher;
        List<Letter> volley = new ArrayList<>(board.localRockets);
        Wobbler target = volley.get(0).wobbler;
        assertTrue(board.localLauncher.projectiles.contains(target));
        volley.forEach(letter -> assertSame(target, letter.wobbler));
        // The move that fired also took the word's points, and the HUD shows them.
        assertTrue(ai.scoreSheet.currentScore > 0);
        passTime(50);
        assertEquals(launcher.formatNumber(ai.scoreSheet.currentScore), shownAfter("Opponent"));

        waitFor(() -> target.spinScale < 12);
        passTime(50);
        assertEquals(String.format("%04d", health(board.localLauncher.projectiles)), shownAfter("Health"));
        assertTrue(health(board.localLauncher.projectiles) < 120);
    }

    @Test
    public void whenTheAisBooksAreGoneTheBetterScoreWinsTheOutcomeShowsAndTheMenuReturns() {
        startAgainstTheAi(AI_ASLEEP);
        buildWord("CAT");
        launcher.navigator.popupData.takeWordButton.performClick();
        tap("Tactical");
        for (Wobbler book : board.auxLauncher.projectiles) {
            book.spinScale = 0;
        }
        passTime(50);
        assertEquals("You won!", ShadowToast.getTextOfLatestToast());
        assertFalse(launcher.isGameRunning());
        assertTrue(visibleTexts(launcher).contains("Against the AI"));
        assertFalse(launcher.audio.music2.isPlaying());
        assertEquals(5, launcher.settings.prefs.getInt("againstAIHighScore", 0));
        assertTrue(StartRunner.popupTexts(launcher).stream().anyMatch(text -> text.startsWith("If you enjoy the game, please")));

        // A new battle starts with ten new books each side and the AI's score at 0.
        tap("Against the AI");
        assertEquals(120, health(board.auxLauncher.projectiles));
        assertEquals(0, board.auxLauncher.scoreSheet.currentScore);
        assertTrue(launcher.isGameRunning());
    }

    @Test
    public void theScoresDecideWhicheverSideLosesItsBooksAndEqualScoresDraw() {
        startAgainstTheAi(AI_ASLEEP);
        // The player's books are gone, but the AI's score is higher.
        board.auxLauncher.scoreSheet.currentScore = 1;
        board.localLauncher.projectiles.forEach(book -> book.spinScale = 0);
        passTime(50);
        assertEquals("You lost.", ShadowToast.getTextOfLatestToast());

        // The player's books are gone, and the player's score is the higher one.
        tap("Against the AI");
        board.localLauncher.scoreSheet.currentScore = 3;
        board.localLauncher.projectiles.forEach(book -> book.spinScale = 0);
        passTime(50);
        assertEquals("You won!", ShadowToast.getTextOfLatestToast());

        // Both sides' books are gone with equal scores.
        tap("Against the AI");
        board.localLauncher.projectiles.forEach(book -> book.spinScale = 0);
        board.auxLauncher.projectiles.forEach(book -> book.spinScale = 0);
        passTime(50);
        assertEquals("A draw.", ShadowToast.getTextOfLatestToast());
        assertEquals(Phase.launchReady, board.phase);
    }

    @Test
    public void opposingLettersCancelTheirValuesAndALetterAtZeroShattersAndIsPruned() {
        startAgainstTheAi(AI_ASLEEP);
        LaunchTube tube = board.localLauncher.tubes.tube1;
        tube.loadWord(new BoldWord("Q", board.gameState.loader.find("cat"), null));
        Letter q = tube.getLetters().get(0);
        board.auxLauncher.tubes.tube1.loadWord(new BoldWord("A", board.gameState.loader.find("cat"), null));
        Letter a = board.auxLauncher.tubes.tube1.getLetters().get(0);
        for (Letter letter : List.of(q, a)) {
            letter.state = LetterState.launched;
            letter.slotX = 850;
            letter.slotY = 1500;
        }
        board.remoteRockets.add(q);
        board.localRockets.add(a);
        passTime(50);
        // Q (10) meets A (1): both lose the difference, 9, so A is at 0 and shatters; Q flies on.
        assertEquals(LetterState.launched, q.state);
        assertTrue(a.state == LetterState.shattered || a.state == LetterState.decayed);
        waitFor(() -> !board.localRockets.contains(a));
        assertEquals(LetterState.decayed, a.state);
    }

    @Test
    public void theTubePickedAtRandomForTheAiToFireHoldsAWord() {
        startAgainstTheAi(AI_ASLEEP);
        LaunchTube tube3 = board.auxLauncher.tubes.tube3;
        tube3.loadWord(new BoldWord("CAT", board.gameState.loader.find("cat"), null));
        assertSame(tube3, board.auxLauncher.tubes.pickRandomTube());
    }
}
