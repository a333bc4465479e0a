package com.selrara.ywam.dictionary;

import static com.selrara.ywam.start.StartRunner.passTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selrara.ywam.GameApp;
import com.selrara.ywam.android.AndroidLauncher;
import com.selrara.ywam.board.ThinWord;
import com.selrara.ywam.state.DictionaryLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The dictionary the game loads as it starts, and the word check that reads it. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryLookupTest {
    @Test
    public void aWordInAnyCaseFindsItsEntryAndANonWordNone() {
        Robolectric.buildActivity(AndroidLauncher.class).setup();
        GameApp game = AndroidLauncher.game;
        for (int i = 0; i < 500 && (game.getBoard() == null || !game.getBoard().hasActiveBoard()); i++) {
            passTime(20);
        }
        DictionaryLoader dictionary = game.getBoard().gameState.loader;
        // Its line: score 9, a smart word, not a rare one.
        ThinWord abalone = dictionary.find("ABALONE");
        assertEquals(9, abalone.basicScore);
        assertTrue(abalone.isSmartWord);
        assertFalse(abalone.isRareWord);

        assertNull(dictionary.find("tac"));
        // Longer than 10 letters, or not a letter: no id, no word.
        assertNull(dictionary.find("abalonesque"));
        assertNull(dictionary.find("it's"));
    }
}
