/*
 * Robolectric tests that start a Solo Infinity game through GamePlay.play and then drive it.
 * Letters are tapped through GamePlay, and HUD buttons are pressed with performClick on the
 * in-game screen. The tests read the results from the GameBoard, the local score sheet, the tubes,
 * the preferences and the launcher's draw list. startInfinity runs a caller's Runnable after the
 * activity is set up but before Play is tapped, so saved settings are in place when the game reads
 * them. The board field it sets is what inRow, sheet and the tube checks read, so it must run
 * first in each test.
 */
package com.selrara.ywam.android;

import static com.selrara.ywam.android.GamePlay.buildWord;
import static com.selrara.ywam.android.GamePlay.freshLetters;
import static com.selrara.ywam.android.GamePlay.play;
import static com.selrara.ywam.android.GamePlay.shownAfter;
import static com.selrara.ywam.android.GamePlay.tapLetter;
import static com.selrara.ywam.android.GamePlay.waitFor;
import static com.selrara.ywam.start.StartRunner.passTime;
import static com.selrara.ywam.start.StartRunner.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.games.Games;
import com.selrara.ywam.android.audio.SoundManager;
import com.selrara.ywam.android.media.SoundEffect;
import com.selrara.ywam.android.screens.InGameScreen;
import com.selrara.ywam.board.BoldWord;
import com.selrara.ywam.board.GameBoard;
import com.selrara.ywam.board.GameEndCondition;
import com.selrara.ywam.board.Letter;
import com.selrara.ywam.board.LetterState;
import com.selrara.ywam.board.Phase;
import com.selrara.ywam.board.TraySlot;
import com.selrara.ywam.board.Tube;
import com.selrara.ywam.listener.GameListener;
import com.selrara.ywam.start.StartRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The solo infinity game: capture letters, build words, score them. */
@RunWith(RobolectricTestRunner.class)
public class SoloInfinityGameTest {
    private ActivityController<AndroidLauncher> controller;
    private AndroidLauncher launcher;
    private GameBoard board;

    private void startInfinity() {
        // A no-op Runnable for tests that need no setting saved before the game starts.
        startInfinity(() -> { });
    }

    /** Starts the app, waits for the game screen, then taps Play and Solo Infinity. */
    private void startInfinity(Runnable beforeThePlayerStarts) {
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        launcher = controller.get();
        beforeThePlayerStarts.run();
        board = play("Solo Infinity");
    }

    private void tap(String text) {
        StartRunner.tapText(launcher, text);
    }

    private Letter inRow(int index) {
        // Slots of tileRow make up the word row; an empty slot yields null, which several tests
        // assert.
        return board.tileRow.tiles.get(index).getLetter();
    }

    /**
     * The in-game screen, whose buttons the tests press without idling the looper: under
     * Robolectric an idle while a view fades runs the fade's later steps at once.
     */
    private InGameScreen hud() {
        // The navigator's popupData field holds the InGameScreen whose views the tests read and
        // click.
        return launcher.navigator.popupData;
    }

    /** The text of the hint line. */
    private String message() {
        return hud().magazineFullView.getText().toString();
    }

    private GameListener sheet() {
        return board.localLauncher.scoreSheet;
    }

    private String invalidWordSound() throws Exception {
        // The field is private, so setAccessible is needed; if it is renamed, getDeclaredField
        // throws NoSuchFieldException and the test fails.
        Field field = SoundManager.class.getDeclaredField("sound_invalidWord");
        field.setAccessible(true);
        // Only the first effect of the array is read. Its sound's toString is matched by its
        // "played N times" ending.
        return ((SoundEffect[]) field.get(launcher.audio))[0].sound.toString();
    }

    @Test
    public void soloInfinityStartsAGameWithItsHudAndTheSavedTimeStep() {
        // commit() writes at once, so the value is saved before the game starts.
        startInfinity(() -> launcher.settings.prefs.edit().putInt("infinityTimeStep", 250).commit());

        List<String> shown = visibleTexts(launcher);
        assertTrue(shown.containsAll(List.of("Score", "High Score", "Words", "Words/Min", "Game Clock",
                "Discard", "Take Points")));
        assertFalse(shown.contains("Solo Infinity"));
        assertEquals(GameEndCondition.infinity, board.endCondition);
        assertEquals(Phase.running, board.phase);
        assertEquals(250, board.localLauncher.timeStep);
        // The first batch of five letters is drawn at once in the fresh-letter row, and stays.
        List<Letter> batch = board.gameState.tiles;
        passTime(200);
        // Being the same list after 200 ms shows no new batch replaced the first one.
        assertSame(batch, board.gameState.tiles);
        assertEquals(5, batch.size());
        for (Letter letter : board.gameState.tiles) {
            assertEquals(LetterState.freshTappable, letter.state);
            // Each letter's expected draw entry uses grid coordinates from homeX and homeY cast to
            // int, in the form text "X" at gx,gy.
            assertTrue(launcher.getDrawList().contains("text \"" + letter.letter + "\" at "
                    + board.toGridX((int) letter.homeX) + "," + board.toGridY((int) letter.homeY)));
        }
    }

    @Test
    public void aTappedLetterFliesToTheFirstFreeTraySlotAndATrayLetterToTheWordRow() {
        startInfinity();
        List<Letter> letters = freshLetters("C", "A", "T", "E", "S");
        Letter c = letters.get(0);
        float freshY = c.homeY;
        tapLetter(c);
        tapLetter(letters.get(1));
        assertSame(c, board.letterGridLayout.tiles.get(0).getLetter());
        assertSame(letters.get(1), board.letterGridLayout.tiles.get(1).getLetter());
        // The tap takes the letter out of the fresh row at once, leaving null in its slot, even
        // though it is still flying.
        assertNull(board.gameState.tiles.get(0));

        passTime(32);
        // On its way: drawn below the fresh row, not yet in the tray.
        assertTrue(c.homeY > freshY);
        assertEquals(LetterState.transitioningTappedFreshLetterToCandidateLetterTray, c.state);
        waitFor(() -> c.state == LetterState.inCandidateLetterLandingArea);
        // Landed: its text is centred on the slot's centre.
        TraySlot first = board.letterGridLayout.tiles.get(0);
        // The tolerance of 1 absorbs the int cast of homeX and the halving of the text width.
        assertEquals(board.toGridX(first.slotPlayfieldCentreX),
                board.toGridX((int) c.homeX) + c.textWidth / 2, 1);
        assertEquals(board.toGridY(first.slotPlayfieldCentreY),
                board.toGridY((int) c.homeY) + c.textHeight / 2, 1);
        passTime(32);
        assertTrue(launcher.getDrawList().contains("text \"C\" at "
                + board.toGridX((int) c.homeX) + "," + board.toGridY((int) c.homeY)));

        // A second tap on a tray letter empties its tray slot and places it in word-row slot 0
        // straight away; its landed state follows later.
        tapLetter(c);
        assertNull(first.getLetter());
        assertSame(c, inRow(0));
        waitFor(() -> c.state == LetterState.inCandidateWordLandingArea);
    }

    @Test
    public void aDictionaryWordIsScoredByItsEntryAndANonWordFlashesTheError() throws Exception {
        startInfinity();
        // "box" is a rare word of score 12: its shot value is 12 + 2 * 12.
        buildWord("BOX");
        hud().takeWordButton.performClick();
        assertEquals(36, sheet().currentScore);
        assertEquals("36", shownAfter("Score"));
        assertEquals("1", shownAfter("Words"));
        assertEquals("BOX", shownAfter("Rare Word"));
        assertEquals("36", shownAfter("Word Score"));
        assertFalse(visibleTexts(launcher).contains("Smart Word"));
        assertNull(inRow(0));

        // XQ is not a dictionary word. The score stays 36 and primaryTurns counts only the one
        // valid word, while attempts counts both. The letters stay in the row with green and blue
        // set to 0.
        buildWord("XQ");
        hud().takeWordButton.performClick();
        assertEquals(36, sheet().currentScore);
        assertEquals(1, sheet().primaryTurns);
        assertEquals(2, sheet().attempts);
        assertEquals(0f, inRow(0).green, 0f);
        assertEquals(0f, inRow(1).blue, 0f);
        // Passing the sound's text as the failure message shows the actual count if the check
        // fails.
        assertTrue(invalidWordSound(), invalidWordSound().endsWith("played 1 times"));
    }

    @Test
    public void discardShrinksTheWordAwayStoreLoadsATubeAndTakeBanksThePoints() {
        startInfinity();
        buildWord("CAT");
        // The letters are captured first because discarding empties the row.
        List<Letter> cat = List.of(inRow(0), inRow(1), inRow(2));
        hud().discardButton.performClick();
        assertNull(inRow(0));
        assertTrue(board.shrinkingRockets.containsAll(cat));
        assertTrue(cat.stream().allMatch(l -> l.state == LetterState.shrinking));
        // Discarded letters go from shrinking to dead, and scoring is untouched.
        waitFor(() -> cat.stream().allMatch(l -> l.state == LetterState.dead));
        assertEquals(0, sheet().currentScore);

        buildWord("CAT");
        hud().storeButton.performClick();
        // passTime(50) lets the HUD refresh, after which the magazine view reads "5".
        passTime(50);
        assertEquals("CAT", board.localLauncher.tubes.tube1.getCurrentWord().plaintextWord);
        assertEquals(3, board.localLauncher.tubes.tube1.getLetters().size());
        assertNull(inRow(0));
        assertEquals(0, sheet().currentScore);
        assertEquals("5", hud().magazineView.getText().toString());

        buildWord("DOG");
        hud().takeWordButton.performClick();
        // Taking DOG scores 5 and leaves tube 2 empty, so taking points does not store the word.
        assertEquals(5, sheet().currentScore);
        assertEquals("5", shownAfter("Score"));
        assertNull(board.localLauncher.tubes.tube2.getCurrentWord());

        // The next game starts with empty tubes.
        launcher.onBackPressed();
        StartRunner.tapPopupText(launcher, "Leave");
        tap("Solo Infinity");
        passTime(50);
        assertNull(board.localLauncher.tubes.tube1.getCurrentWord());
        assertEquals("0", hud().magazineView.getText().toString());
    }

    @Test
    public void lettersDiscardedOnTheirWayToTheWordRowLeaveItsLandingQueue() {
        startInfinity();
        List<Letter> cat = freshLetters("C", "A", "T");
        cat.forEach(GamePlay::tapLetter);
        // All three must land in the tray before the second taps, so they are all in flight toward
        // the word row when Discard is pressed.
        waitFor(() -> cat.stream().allMatch(l -> l.state == LetterState.inCandidateLetterLandingArea));
        cat.forEach(GamePlay::tapLetter);
        hud().discardButton.performClick();
        passTime(500);
        // After 500 ms nothing is left in the landing queue, even though the letters were
        // discarded mid-flight.
        assertTrue(board.candidateWordQueue.isEmpty());
    }

    @Test
    public void storingWithEveryTubeLoadedShowsTheFourTubeHintOrWithFourTubesTheLoadedHint() {
        startInfinity();
        // The dictionary entry for "act" comes from loader.find. With tubes 1 and 2 filled
        // directly, both tubes owned without the upgrade are loaded.
        BoldWord act = new BoldWord("ACT", board.gameState.loader.find("act"));
        board.localLauncher.tubes.addToTube(Tube.tube_1, act);
        board.localLauncher.tubes.addToTube(Tube.tube_2, act);
        buildWord("CAT");
        hud().storeButton.performClick();
        assertEquals("All tubes are loaded. The Four Tubes upgrade is available.", message());
        // The refused store leaves CAT in the word row, so the next press can store it without
        // rebuilding.
        assertEquals("C", inRow(0).letter);

        // Once the four-tube upgrade is bought, the same press stores CAT in tube 3. Tube 4 is
        // then filled by hand so all four are loaded.
        launcher.billing.markBought(AndroidLauncher.FOUR_TUBES);
        hud().storeButton.performClick();
        assertEquals("CAT", board.localLauncher.tubes.tube3.getCurrentWord().plaintextWord);
        board.localLauncher.tubes.addToTube(Tube.tube_4, act);
        buildWord("DOG");
        hud().storeButton.performClick();
        assertEquals("All tubes are loaded. Fire a word first.", message());
        assertEquals("D", inRow(0).letter);
    }

    @Test
    public void aNewHighScoreIsSavedForTheGameTypeAndShownAtTheNextStart() {
        startInfinity();
        buildWord("CAT");
        hud().takeWordButton.performClick();
        assertEquals("5", shownAfter("High Score"));
        assertEquals(5, launcher.settings.prefs.getInt("soloInfinityHighScore", 0));
        // The activity is destroyed, so the next startInfinity can only see the high score through
        // the preferences.
        controller.pause().stop().destroy();

        startInfinity();
        assertEquals("5", shownAfter("High Score"));
        assertEquals("0", shownAfter("Score"));
        buildWord("ACE");
        // ACE is expected to score no more than CAT's 5, so the saved high score must not change.
        hud().takeWordButton.performClick();
        // 5 is no new high score: the saved one stays.
        assertEquals(5, launcher.settings.prefs.getInt("soloInfinityHighScore", 0));
        assertEquals("5", shownAfter("High Score"));
    }

    @Test
    public void theFirstValidWordUnlocksFirstWordsRecordedAndSentWhenSignedIn() {
        // The achievements record is cleared so an unlock left by an earlier test cannot pass this
        // one.
        Games.Achievements.reset();
        startInfinity();
        String firstWords = launcher.getString(R.string.first_words);
        launcher.getGameHelper().getApiClient().connect();
        buildWord("XQ");
        hud().takeWordButton.performClick();
        assertFalse(launcher.settings.unlockedAchievements.contains(firstWords));
        // Discard clears XQ from the word row so CAT can be built next.
        hud().discardButton.performClick();

        buildWord("CAT");
        hud().takeWordButton.performClick();
        assertTrue(launcher.settings.unlockedAchievements.contains(firstWords));
        assertTrue(launcher.settings.prefs.getStringSet("cachedAchievements", null).contains(firstWords));
        assertTrue(Games.Achievements.getUnlocked("player").contains(firstWords));
    }

    @Test
    public void aFullTrayShowsTheHintForTheRowsOwnedAndGivesTheTappedLetterBack() {
        startInfinity();
        // Every tray slot gets a letter, so no slot is free for the tapped Z.
        for (TraySlot slot : board.letterGridLayout.tiles) {
            slot.setLetter(new Letter("E", board, null));
        }
        Letter z = freshLetters("Z", "A", "B", "C", "D").get(0);
        tapLetter(z);
        assertEquals("No room in the tray. The Extra Row upgrade is available.", message());
        assertEquals(LetterState.freshTappable, z.state);
        // The refused letter stays tappable in its own fresh-row slot.
        assertSame(z, board.gameState.tiles.get(0));

        launcher.billing.markBought(AndroidLauncher.EXTRA_ROW);
        tapLetter(z);
        // With EXTRA_ROW bought, the hint drops the upgrade suggestion.
        assertEquals("No room in the tray.", message());
        assertEquals(LetterState.freshTappable, z.state);
    }

    @Test
    public void aFullWordRowIsCheckedAndClearedWithTheSoundSavedOff() throws Exception {
        // "soundOn" is saved false before play, so the invalid-word sound must not play.
        startInfinity(() -> launcher.settings.prefs.edit().putBoolean("soundOn", false).commit());

        Letter s = freshLetters("S", "A", "B", "C", "D").get(0);
        tapLetter(s);
        waitFor(() -> s.state == LetterState.inCandidateLetterLandingArea);
        List<Letter> row = new ArrayList<>();
        // Every word-row slot is filled with a Q marked as landed, so the row is full before s is
        // tapped.
        for (TraySlot slot : board.tileRow.tiles) {
            Letter letter = new Letter("Q", board, null);
            letter.state = LetterState.inCandidateWordLandingArea;
            slot.setLetter(letter);
            row.add(letter);
        }
        // With the row full, the tap checks QQ…Q as a word. That is one attempt with no score:
        // every Q shrinks with green 0 and the row clears, which is seen at slot 9. Meanwhile s
        // stays in tray slot 0.
        tapLetter(s);
        assertEquals(1, sheet().attempts);
        assertEquals(0, sheet().currentScore);
        assertTrue(row.stream().allMatch(l -> l.state == LetterState.shrinking && l.green == 0f));
        assertNull(inRow(9));
        assertSame(s, board.letterGridLayout.tiles.get(0).getLetter());
        assertTrue(invalidWordSound(), invalidWordSound().endsWith("played 0 times"));
    }

    @Test
    public void wordsPerMinuteCountTheFirstMinuteWholeAndTenUnlockDeftFingers() {
        startInfinity();
        String deftFingers = launcher.getString(R.string.deft_fingers_10);
        buildWord("CAT");
        hud().takeWordButton.performClick();
        // 1100 ms gives the HUD time to refresh words per minute.
        passTime(1100);
        // One valid word within the first minute is one word a minute, however early it came.
        assertEquals(1, sheet().wordsPerMinute);
        assertEquals("1", shownAfter("Words/Min"));
        assertFalse(launcher.settings.unlockedAchievements.contains(deftFingers));

        // primaryTurns is set straight to 10 to reach the Deft Fingers count without building ten
        // words.
        sheet().primaryTurns = 10;
        passTime(1100);
        assertEquals("10", shownAfter("Words/Min"));
        assertTrue(launcher.settings.unlockedAchievements.contains(deftFingers));
    }
}
