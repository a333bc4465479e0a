/*
 * Builds the only score table codeIntGen reads: a LetterScoreMap for Language.en_GB giving each
 * lowercase letter and digit a score from 1 to 36. Keys are char codes, matching CodeHasher's
 * lookup of (int) c after lower-casing.
 */
package com.selrara.ywam.promotion;

import java.util.concurrent.ConcurrentHashMap;

public final class LetterScoreTable {
    ConcurrentHashMap<Language, LetterScoreMap> scoreMaps;

    public LetterScoreTable() {
        scoreMaps = new ConcurrentHashMap<>();

        // Codes 97 to 122 are the chars 'a' to 'z'; there are no uppercase keys because codeIntGen
        // lowercases the word first.
        Integer aM = 97;
        Integer bM = 98;
        Integer cM = 99;
        Integer dM = 100;
        Integer eM = 101;
        Integer fM = 102;
        Integer gM = 103;
        Integer hM = 104;
        Integer iM = 105;
        Integer jM = 106;
        Integer kM = 107;
        Integer lM = 108;
        Integer mM = 109;
        Integer nM = 110;
        Integer oM = 111;
        Integer pM = 112;
        Integer qM = 113;
        Integer rM = 114;
        Integer sM = 115;
        Integer tM = 116;
        Integer uM = 117;
        Integer vM = 118;
        Integer wM = 119;
        Integer xM = 120;
        Integer yM = 121;
        Integer zM = 122;

        // Codes 48 to 57 are the chars '0' to '9'.
        Integer d0M = 48;
        Integer d1M = 49;
        Integer d2M = 50;
        Integer d3M = 51;
        Integer d4M = 52;
        Integer d5M = 53;
        Integer d6M = 54;
        Integer d7M = 55;
        Integer d8M = 56;
        Integer d9M = 57;

        LetterScoreMap en_GB = new LetterScoreMap();
        // Letters score 1 to 26 in alphabet order; no score is 0, so every mapped character leaves
        // a nonzero 6-bit slot.
        en_GB.scores.put(aM, 1);
        en_GB.scores.put(bM, 2);
        en_GB.scores.put(cM, 3);
        en_GB.scores.put(dM, 4);
        en_GB.scores.put(eM, 5);
        en_GB.scores.put(fM, 6);
        en_GB.scores.put(gM, 7);
        en_GB.scores.put(hM, 8);
        en_GB.scores.put(iM, 9);
        en_GB.scores.put(jM, 10);
        en_GB.scores.put(kM, 11);
        en_GB.scores.put(lM, 12);
        en_GB.scores.put(mM, 13);
        en_GB.scores.put(nM, 14);
        en_GB.scores.put(oM, 15);
        en_GB.scores.put(pM, 16);
        en_GB.scores.put(qM, 17);
        en_GB.scores.put(rM, 18);
        en_GB.scores.put(sM, 19);
        en_GB.scores.put(tM, 20);
        en_GB.scores.put(uM, 21);
        en_GB.scores.put(vM, 22);
        en_GB.scores.put(wM, 23);
        en_GB.scores.put(xM, 24);
        en_GB.scores.put(yM, 25);
        en_GB.scores.put(zM, 26);

        // Digits follow the letters at 27 to 36, still below 64, so each score fits in the 6 bits
        // codeIntGen gives a character.
        en_GB.scores.put(d0M, 27);
        en_GB.scores.put(d1M, 28);
        en_GB.scores.put(d2M, 29);
        en_GB.scores.put(d3M, 30);
        en_GB.scores.put(d4M, 31);
        en_GB.scores.put(d5M, 32);
        en_GB.scores.put(d6M, 33);
        en_GB.scores.put(d7M, 34);
        en_GB.scores.put(d8M, 35);
        en_GB.scores.put(d9M, 36);

        scoreMaps.put(Language.en_GB, en_GB);
    }
}
