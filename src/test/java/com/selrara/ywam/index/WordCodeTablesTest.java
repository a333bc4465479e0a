package com.selrara.ywam.index;

import static org.junit.Assert.assertEquals;

import com.selrara.ywam.display.Language;

import org.junit.Test;

public class WordCodeTablesTest {
    @Test
    public void findsTheLetterOfEachCodeAndNothingElse() {
        WordCodeTables tables = new WordCodeTables();
        assertEquals('a', tables.findCode(Language.en_GB, 1));
        assertEquals('z', tables.findCode(Language.en_GB, 26));
        assertEquals(0, tables.findCode(Language.en_GB, 27));
        assertEquals(0, tables.findCode(Language.en_GB, 0));
    }
}
