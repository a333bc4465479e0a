/*
 * Covers three board parts: the tray's slot numbering, the launch paths that buildSpline fits
 * through a tile's five points so that sampleSpline gives x for a y, and a Wobbler that sways
 * after a hit and then settles. The spline points run from fifthPoint, the start, to firstPoint,
 * the lead point.
 */
package com.selrara.ywam.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selrara.ywam.android.AndroidLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class BoardLayoutTest {
    /**
     * Makes a point at x, y with both float fields zero.
     */
    private static TargetedPoint point(int x, int y) {
        return new TargetedPoint(x, y, 0f, 0f);
    }

    @Test
    public void traySlotsSevenARowAreNumberedInReadingOrder() {
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        LetterGridLayout tray = new LetterGridLayout(launcher.getLetterGridY(), launcher);
        // 14 slots fill two rows of seven, and slotIndex counts them left to right and top to
        // bottom.
        assertEquals(14, tray.tiles.size());
        for (int i = 0; i < 14; i++) {
            assertEquals(i, tray.tiles.get(i).slotIndex);
        }
    }

    @Test
    public void launchPathsAreSplinesOfXOverY() {
        // The player's volley as Launcher.launchVolley builds it: tube slot, launcher start and end,
        // the touched target and the lead point twice as far beyond it.
        Letter player = new Letter('a');
        player.fifthPoint = point(160, 2990);
        player.fourthPoint = point(850, 2570);
        player.thirdPoint = point(850, 2325);
        player.secondPoint = point(1200, 1000);
        // The lead point is 1200 + 2 × 350 = 1900, 1000 + 2 × (1000 − 2325) = −1650, which is
        // twice the step from the launcher's end to the target.
        player.firstPoint = point(1200 + 2 * 350, 1000 + 2 * (1000 - 2325));
        player.buildSpline(ParticipantType.realPlayer);
        assertEquals(160, player.sampleSpline(2990), 0.01f);
        // Between y = 2570 and 2325 both points have x = 850, so the path stays straight along the
        // launcher.
        assertEquals(850, player.sampleSpline(2450), 0.01f);
        assertEquals(1200, player.sampleSpline(1000), 0.01f);
        // y = 1660 lies between the launcher's end (2325) and the target (1000), so x must lie
        // strictly between 850 and 1200.
        float halfway = player.sampleSpline(1660);
        assertTrue(halfway > 850 && halfway < 1200);

        // A touch level with the launcher's end: the lead point lies there too.
        Letter level = new Letter('d');
        level.fifthPoint = point(160, 2990);
        level.fourthPoint = point(850, 2570);
        level.thirdPoint = point(850, 2325);
        level.secondPoint = point(1200, 2325);
        level.firstPoint = point(1200 + 2 * 350, 2325);
        level.buildSpline(ParticipantType.realPlayer);
        // With the target level with the launcher's end, the launcher's straight stretch still
        // samples at exactly 850.
        assertEquals(850, level.sampleSpline(2450), 0.01f);

        // The AI's volley runs down the board at a book of the player's.
        Letter ai = new Letter('b');
        ai.fifthPoint = point(160, 360);
        ai.fourthPoint = point(850, 570);
        ai.thirdPoint = point(850, 810);
        ai.secondPoint = point(705, 2400);
        // This path runs with y increasing; its lead point is 705 − 290 = 415, 2400 + 3180 = 5580.
        ai.firstPoint = point(705 - 2 * 145, 2400 + 2 * 1590);
        ai.buildSpline(ParticipantType.ai);
        assertEquals(160, ai.sampleSpline(360), 0.01f);
        assertEquals(850, ai.sampleSpline(700), 0.01f);
        assertEquals(705, ai.sampleSpline(2400), 0.01f);

        // A steep stretch between two shallow ones: the path still never turns back.
        Letter bend = new Letter('c');
        bend.firstPoint = point(0, 0);
        bend.secondPoint = point(10, 100);
        bend.thirdPoint = point(100, 200);
        bend.fourthPoint = point(110, 300);
        bend.fifthPoint = point(120, 400);
        bend.buildSpline(ParticipantType.realPlayer);
        // x rises by 10, 90, 10 and 10 over each 100 of y, and every 5-unit step must not
        // decrease.
        for (int y = 0; y < 400; y += 5) {
            assertTrue("at " + y, bend.sampleSpline(y + 5) >= bend.sampleSpline(y));
        }
    }

    @Test
    public void aHitBookSwaysThenSettlesAndIsReadyForTheNextHit() {
        // The book rests at y = 2400 and has no bound object.
        Wobbler book = new Wobbler(null, 100, 2400, new Random(), ParticipantType.realPlayer);
        // A hit of 3, as GameBoard.applyDamage gives it.
        book.amplitude = 3;
        book.startTime = System.currentTimeMillis();
        boolean swayed = false;
        // 22 updates of 0.02 s cover 0.44 s, enough for the book to sway and settle within the
        // test.
        for (int i = 0; i < 22; i++) {
            book.update(0.02f);
            swayed |= book.originY != 2400;
        }
        assertTrue(swayed);
        assertEquals(ProjectileState.rampUp, book.oscillationMode);
        assertEquals(0, book.amplitude);
        // Once settled, the book is back at its origin with no amplitude left and in rampUp mode,
        // ready for the next hit.
        assertEquals(2400, book.originY);
    }
}
