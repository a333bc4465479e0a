/*
 * Holds one language's score for each character, keyed by the int value of a char.
 */
package com.selrara.ywam.promotion;

import java.util.concurrent.ConcurrentHashMap;

public final class LetterScoreMap {
    ConcurrentHashMap<Integer, Integer> scores;

    public LetterScoreMap() {
        scores = new ConcurrentHashMap<>();
    }
}
