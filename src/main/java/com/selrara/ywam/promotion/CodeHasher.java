/*
 * Turns text into uppercase hex digests. hashSha1 gives colon-separated SHA-1. computeCode packs a
 * code of up to 10 letters or digits into a long using the en_GB scores of LetterScoreTable,
 * SHA-1-hashes the long's decimal string, then MD5-hashes that colon-separated SHA-1 text.
 */
package com.selrara.ywam.promotion;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class CodeHasher {
    private LetterScoreTable scores;

    public CodeHasher() {
        scores = new LetterScoreTable();
    }

    /**
     * Gives 20 two-digit pairs joined by colons, 59 characters in all; getBytes encodes the input
     * with the platform default charset.
     */
    public static String hashSha1(final String s) throws NoSuchAlgorithmException {
        MessageDigest sha1Digest = MessageDigest.getInstance("SHA1");
        byte[] digestBytes = sha1Digest.digest(s.getBytes());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digestBytes.length; i++) {
            if (i > 0) {
                sb.append(":");
            }
            appendHexByte(sb, digestBytes[i]);
        }
        return sb.toString();
    }

    /**
     * Negative bytes get 256 added to reach 0..255, then the high and low nibbles index the digit
     * string: byte -1 becomes 255, digits 15 and 15, "FF".
     */
    private static void appendHexByte(StringBuilder sb, byte aByte) {
        int intValue = aByte;
        if (intValue < 0) {
            intValue += 256;
        }
        int leftHexDigitValue = intValue / 16;
        int rightHexDigitValue = intValue % 16;
        String hexDigits = "0123456789ABCDEF";
        sb.append(hexDigits.substring(leftHexDigitValue, leftHexDigitValue + 1));
        sb.append(hexDigits.substring(rightHexDigitValue, rightHexDigitValue + 1));
    }

    /**
     * Each character fills a 6-bit slot, with the first character highest, and unmapped characters
     * leave their slot zero. Example "ab": 1, then (1 << 6) | 2 = 66. A word over 10 characters,
     * an empty word, or one with no scored character gives 0 and throws.
     */
    private long codeIntGen(String word) throws PromoCodeException {
        // word length is limited to 10 letters, 6 bits for each letter, 60 bits max total
        word = word.toLowerCase();
        int length = word.length();
        long coded = 0L;
        if (length <= 10) {
            for (int i = 0; i < length; i++) {
                coded = coded << 6;
                char c = word.charAt(i);
                Integer letterCode = 0;
                LetterScoreMap scoreMap = scores.scoreMaps.get(Language.en_GB);
                if (scoreMap != null) {
                    letterCode = scoreMap.scores.get((int) c);
                }
                if (letterCode != null) {
                    coded = coded | letterCode;
                }
            }
        }
        Long codedObj = coded;
        if (codedObj == 0) {
            throw new PromoCodeException();
        }
        return codedObj;
    }

    public final String computeCode(String code) throws PromoCodeException {
        long hashLong = codeIntGen(code);
        String codeHash;
        try {
            String codeString = Long.toString(hashLong);
            String hashSha1 = CodeHasher.hashSha1(codeString);
            MessageDigest md5alt = MessageDigest.getInstance("MD5");
            // MD5 runs over the colon-separated SHA-1 text rather than the raw digest bytes, so
            // changing the separator would change every code; the final result drops its colons,
            // leaving 32 hex digits.
            byte[] codeHashBytes = md5alt.digest(hashSha1.getBytes());
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < codeHashBytes.length; i++) {
                if (i > 0) {
                    sb.append(":");
                }
                CodeHasher.appendHexByte(sb, codeHashBytes[i]);
            }
            codeHash = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.getMessage();
            throw new PromoCodeException();
        }
        return codeHash.replaceAll(":", "");
    }
}
