/*
 * Single-constant enum naming the score-table language; toString returns its display name.
 */
package com.selrara.ywam.promotion;

public enum Language {
    en_GB("English, Britain");

    private final String displayName;

    Language(String name) {
        displayName = name;
    }

    @Override
    public final String toString() {
        return displayName;
    }
}
