/*
 * Starts the app under Robolectric, enters Solo Timed with an optional saved time step, and checks
 * the countdown and game clocks, the time-up outcome with its dialogs and high score, and the
 * pause dialog's Stay and Leave. Each test must call startTimed first, since it fills the launcher
 * and board fields that every helper reads. Time moves only through passTime, which sleeps and
 * idles the main looper in 16 ms slices, so clock readings are checked within ranges rather than
 * exactly.
 */
package com.selrara.ywam.android;

import static com.selrara.ywam.android.GamePlay.buildWord;
import static com.selrara.ywam.android.GamePlay.play;
import static com.selrara.ywam.android.GamePlay.shownAfter;
import static com.selrara.ywam.android.GamePlay.waitFor;
import static com.selrara.ywam.start.StartRunner.passTime;
import static com.selrara.ywam.start.StartRunner.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.selrara.ywam.board.GameBoard;
import com.selrara.ywam.board.GameEndCondition;
import com.selrara.ywam.board.Letter;
import com.selrara.ywam.board.Phase;
import com.selrara.ywam.start.StartRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The timed game, the game clocks and the pause dialog. */
@RunWith(RobolectricTestRunner.class)
public class TimedGameAndPauseTest {
    /**
     * Set by startTimed; tapping Solo Timed again later gives a new game, but this field is not
     * replaced.
     */
    private AndroidLauncher launcher;
    private GameBoard board;

    /**
     * Starts the app (this version's news seen) with the given timed time step saved (0: none),
     * then taps Play and Solo Timed.
     */
    private void startTimed(int timeStep) {
        // The launcher reads these preferences as it starts, so both writes must come before
        // buildActivity.
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences(AndroidLauncher.PREFERENCES, Context.MODE_PRIVATE);
        prefs.edit().putInt("whatsNewVersion", 1).commit();
        // A step of 0 leaves the key unset, and the game then runs for the 180000 ms limit checked
        // below.
        if (timeStep > 0) {
            prefs.edit().putInt("timedTimeStep", timeStep).commit();
        }
        // setup() takes the activity through its lifecycle to a resumed, visible state before the
        // menu is tapped.
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        board = play("Solo Timed");
    }

    private void tap(String text) {
        // Matches the text ignoring case, searching the activity's views and then the popups, and
        // throws IllegalArgumentException when nothing shows it.
        StartRunner.tapText(launcher, text);
    }

    /** Seconds of a clock shown as "MM:SS". */
    private int secondsAfter(String title) {
        // For example, "02:58" splits into "02" and "58", which gives 2 * 60 + 58 = 178 seconds.
        String[] clock = shownAfter(title).split(":");
        return Integer.parseInt(clock[0]) * 60 + Integer.parseInt(clock[1]);
    }

    /** Both clocks read now: what is left plus what has passed. */
    private long clocksTogether() {
        // Each clock is formatted before its field is read, as the time-up test does before
        // reading totalMillis.
        board.countdownTimer.formatRemaining();
        board.getPlayerSlots().formatElapsed();
        // While both clocks run the sum stays at the limit, for example 177900 left + 2100 played
        // = 180000.
        return board.countdownTimer.remainingMillis + board.getPlayerSlots().totalMillis;
    }

    private long popupsShowing(String text) {
        // Counts exact matches, so 0 means the dialog has closed and 1 means it shows once, with
        // no duplicate.
        return StartRunner.popupTexts(launcher).stream().filter(text::equals).count();
    }

    @Test
    public void soloTimedCountsTheTimeLeftDownFromThreeMinutesAndTheGameClockUp() {
        startTimed(0);
        assertEquals(GameEndCondition.timed, board.endCondition);
        assertEquals(180000, board.countdownTimer.limitMillis);
        assertTrue(visibleTexts(launcher).contains("Time Left"));
        passTime(2100);
        int left = secondsAfter("Time Left");
        int played = secondsAfter("Game Clock");
        // After 2.1 s the display reads at most 178; the lower bound of 170 and the upper bound of
        // 10 played allow for a slow run, since passTime sleeps in real time.
        assertTrue(left + " left", left <= 178 && left >= 170);
        assertTrue(played + " played", played >= 2 && played <= 10);
        // The two clocks started together.
        assertEquals(180000, clocksTogether(), 100);
        assertEquals(Phase.running, board.phase);
    }

    @Test
    public void timeUpEndsTheRoundWithItsOutcomeAndTheTimedHighScoreAndOkReturnsToTheMenu() {
        // A time step of 40 ms gives a game of 180 steps: 7.2 s.
        startTimed(40);
        // 40 ms × 180 steps = 7200 ms.
        assertEquals(7200, board.countdownTimer.limitMillis);
        buildWord("CAT");
        launcher.navigator.popupData.takeWordButton.performClick();
        // The timed score is saved by the time the click returns, and only under the timed key.
        assertEquals(5, launcher.settings.prefs.getInt("soloTimedHighScore", 0));
        assertEquals(0, launcher.settings.prefs.getInt("soloInfinityHighScore", 0));
        // With 40 s or less left the time left shows in red.
        assertEquals(Color.RED, launcher.navigator.popupData.remainingTimeView.getCurrentTextColor());
        assertEquals(Phase.running, board.phase);

        // At 7.2 s long, the game ends during the wait.
        waitFor(() -> board.phase == Phase.ENDED);
        assertTrue(board.countdownTimer.remainingMillis <= 0);
        assertFalse(launcher.isGameRunning());
        assertFalse("the HUD is hidden", visibleTexts(launcher).contains("Time Left"));
        // Gives the outcome dialog frames in which to appear before it is counted.
        passTime(100);
        assertEquals(1, popupsShowing("Time is up! Your score: 5"));
        // Reading, waiting 100 ms, formatting and reading again shows that the game clock no
        // longer advances after the end.
        long clock = board.getPlayerSlots().totalMillis;
        passTime(100);
        board.getPlayerSlots().formatElapsed();
        assertEquals("the game clock stopped", clock, board.getPlayerSlots().totalMillis);

        tap("OK");
        assertEquals(0, popupsShowing("Time is up! Your score: 5"));
        assertTrue(visibleTexts(launcher).containsAll(List.of("Solo Infinity", "Solo Timed")));

        // The next timed game, of three minutes, starts with its time left white again.
        launcher.settings.prefs.edit().putInt("timedTimeStep", 1000).commit();
        // A 1000 ms step gives 1000 × 180 = 180000 ms, the same as the default game.
        tap("Solo Timed");
        passTime(50);
        assertEquals(180000, board.countdownTimer.limitMillis);
        // The red from the short game must not carry over; with 180 s left, the time shows in
        // white.
        assertEquals(Color.WHITE, launcher.navigator.popupData.remainingTimeView.getCurrentTextColor());
    }

    @Test
    public void theRateMeOfferFollowsTheTimeUpOutcomeOnceItsOkIsPressed() {
        // A time step of 10 ms gives a game of 1.8 s.
        startTimed(10);
        // 10 ms × 180 = 1800 ms, so no word is taken and the score is 0.
        waitFor(() -> board.phase == Phase.ENDED);
        passTime(100);
        // An exact list: the outcome dialog shows only its message and OK, and no Rate Me yet.
        assertEquals(List.of("Time is up! Your score: 0", "OK"), StartRunner.popupTexts(launcher));
        tap("OK");
        assertTrue(StartRunner.popupTexts(launcher).containsAll(List.of("Rate Me", "Cancel")));
        assertEquals(0, popupsShowing("Time is up! Your score: 0"));
    }

    @Test
    public void pauseStopsTheBoardClocksAndMusicAndStayResumesWhereItWas() {
        startTimed(0);
        passTime(1100);
        tap("Pause");
        assertEquals(1, popupsShowing("Game Paused"));
        assertTrue(launcher.isPaused());
        assertFalse(launcher.audio.music1.isPlaying());
        long left = board.countdownTimer.remainingMillis;
        long played = board.getPlayerSlots().totalMillis;
        // The same list is read later, so its first tile shows whether the fade stopped during the
        // pause.
        List<Letter> batch = board.gameState.tiles;
        float alpha = batch.get(0).alpha;

        // The back key while paused shows no second dialog.
        launcher.onBackPressed();
        assertEquals(1, popupsShowing("Game Paused"));
        // Over 1.5 s of pause, neither clock nor the tile's alpha may change at all.
        passTime(1500);
        assertEquals(left, board.countdownTimer.remainingMillis);
        assertEquals(played, board.getPlayerSlots().totalMillis);
        assertEquals(alpha, batch.get(0).alpha, 0f);

        tap("Stay");
        assertEquals(0, popupsShowing("Game Paused"));
        assertEquals(Phase.running, board.phase);
        assertFalse(launcher.isPaused());
        assertTrue(launcher.audio.music1.isPlaying());
        passTime(1100);
        // The fade carried on from the alpha it had when paused.
        assertTrue(batch.get(0).alpha > alpha);
        // Neither clock counted the pause.
        assertEquals(180000, clocksTogether(), 100);
        // Without the pause the game ran about 2200 ms; counting the 1500 ms pause would give
        // about 3700, above this bound of 3200.
        assertTrue(board.getPlayerSlots().totalMillis < 1100 + 1100 + 1000);
    }

    @Test
    public void backInAGameThenLeaveReturnsToTheMenuAndANewGameCanPauseAgain() {
        startTimed(0);
        // Back in a running game opens the pause dialog, whose Leave is tapped next.
        launcher.onBackPressed();
        tap("Leave");
        assertEquals(0, popupsShowing("Game Paused"));
        assertFalse(launcher.isGameRunning());
        assertEquals(Phase.leavingGame, board.phase);
        assertTrue(visibleTexts(launcher).containsAll(List.of("Solo Infinity", "Solo Timed")));
        assertFalse(visibleTexts(launcher).contains("Pause"));

        tap("Solo Timed");
        assertEquals(Phase.running, board.phase);
        // The new game starts with both clocks reset, so they again add up to the full limit.
        assertEquals(180000, clocksTogether(), 100);
        tap("Pause");
        assertEquals(1, popupsShowing("Game Paused"));
        tap("Leave");
        // Back on the menu, Back goes to the landing menu, as it does outside a game.
        launcher.onBackPressed();
        assertTrue(visibleTexts(launcher).contains("Rate Me"));
    }
}
