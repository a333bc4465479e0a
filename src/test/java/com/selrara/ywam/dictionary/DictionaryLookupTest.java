package com.selrara.ywam.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selrara.ywam.board.ThinWord;
import com.selrara.ywam.display.Language;
import com.selrara.ywam.index.WordCodeTables;

import java.util.Map;

import org.junit.Test;

public class DictionaryLookupTest {
    private final WordCodeTables tables = new WordCodeTables();

    private long pack(String word) {
        return tables.encode(Language.en_GB, word);
    }

    @Test
    public void aPackedWordIsFoundInTheParsedDictionaryWithItsFlags() {
        // 6 bits a letter, first letter highest: c=3, a=1, t=20.
        assertEquals((3L << 12) | (1L << 6) | 20L, pack("cat"));
        // Columns: id, score, solo-peaceful, smart, rare, aggressive, non-solo-peaceful.
        Map<Long, ThinWord> words = GameAssets.parseDictionary(
                pack("cat") + ",5,false,true,false,true,false\n" + pack("act") + ",3,true,false,true,false,true\n");

        ThinWord cat = words.get(pack("CAT"));
        assertEquals(5, cat.basicScore);
        assertEquals(pack("cat"), cat.encodedWord);
        assertTrue(cat.isSmartWord && cat.isContextualAggressiveWord);
        assertFalse(cat.isRareWord || cat.isContextualNonSoloPeacefulWord);
        ThinWord act = words.get(pack("act"));
        assertTrue(act.isRareWord && act.isContextualNonSoloPeacefulWord);
        assertFalse(act.isSmartWord || act.isContextualAggressiveWord);

        assertNull(words.get(pack("tac")));
        // Longer than 10 letters, or not a letter: no word packs to 0.
        assertEquals(0, pack("abcdefghijk"));
        assertEquals(0, pack("it's"));
    }
}
