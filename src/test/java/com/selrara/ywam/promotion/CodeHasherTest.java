/*
 * Checks that computeCode gives one key for a code in any letter case, a 32-digit uppercase hex
 * key, and different keys for different codes, and that it throws PromoCodeException for empty,
 * over-long or symbol-only codes.
 */
package com.selrara.ywam.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class CodeHasherTest {
    private final CodeHasher hasher = new CodeHasher();

    @Test
    public void sameCodeInAnyCaseGivesTheSameKey() throws PromoCodeException {
        String key = hasher.computeCode("Word42");
        assertEquals(key, hasher.computeCode("wORD42"));
        // 32 hex digits make a 128-bit key.
        assertTrue(key.matches("[0-9A-F]{32}"));
        assertNotEquals(key, hasher.computeCode("word43"));
    }

    @Test
    public void emptyTooLongOrUnknownCharactersThrow() {
        // "abcdefghijk" has 11 letters.
        for (String code : new String[] {"", "abcdefghijk", "!?-"}) {
            try {
                hasher.computeCode(code);
                fail("no PromoCodeException for '" + code + "'");
            } catch (PromoCodeException expected) {
            }
        }
    }
}
