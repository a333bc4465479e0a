/*
 * Sends SHA-1 hashes of promo codes or SKUs to the playfield and maps stored SKU hashes onto
 * ProductFlags. A code is hashed with CodeHasher.hashSha1, its colons are stripped, and the result
 * goes to playfield.loadWord. applyProductFlags compares hashes of that 40-digit uppercase form
 * with four fixed values.
 */
package com.selrara.ywam.promotion;

import com.selrara.ywam.board.ProductFlags;
import com.selrara.ywam.playfield.Playfield;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PromoCodeManager {
    public final CodeHasher hasher;
    public ConcurrentHashMap<String, ArrayList<PromoCode>> promoCodes;
    private final Playfield playfield;

    public PromoCodeManager(Playfield playfield) {
        promoCodes = new ConcurrentHashMap<>();
        this.playfield = playfield;
        hasher = new CodeHasher();
    }

    public final void submitPromoCode(String promoCode) {
        // The flag is set only after hashing succeeds, so loadWord is skipped for a null code or a
        // missing SHA-1 algorithm.
        AtomicBoolean exception = new AtomicBoolean(false);
        String md5Digest = hashPromoCode(promoCode, exception);
        if (exception.get()) {
            playfield.loadWord(md5Digest);
        }
    }

    private String hashPromoCode(String promoCode, AtomicBoolean exception) {
        String md5Digest = null;
        if (promoCode != null) {
            try {
                // Uses hashSha1 directly, not computeCode, so there is no letter packing or MD5
                // step here.
                md5Digest = CodeHasher.hashSha1(promoCode).replaceAll(":", "");
                exception.set(true);
            } catch (NoSuchAlgorithmException e) {
                // On failure the flag stays false, and the error is shown through the player name
                // and a message.
                playfield.setPlayerName("Problem encountered handling promotion : reported to developer for fixing");
                playfield.showMessage(promoCode, "NoSuchAlgorithmException");
            }
        }
        return md5Digest;
    }

    /**
     * Saves the unlock of a promoted product so that it is restored at the next start: the
     * playfield is handed the SKU's hash, as applyProductFlags reads owned products.
     */
    public final void unlockSku(String sku) {
        submitPromoCode(sku);
    }

    public static void applyProductFlags(HashSet<String> skuHashes, ProductFlags productFlags) {
        for (String hash : skuHashes) {
            // Matches are exact and case-sensitive; unknown hashes are ignored, and flags are only
            // ever set to true, never cleared.
            if (hash.compareTo("1EA7AF86EA00D9ACA7CC3E7D092A7A4401A48C3F") == 0) {
                productFlags.fullVersion = true;
            } else if (hash.compareTo("641D31BB9A4483AB3D90CD4F8F2A7F2397F7BC35") == 0) {
                productFlags.adsRemoved = true;
            } else if (hash.compareTo("86910203661613EF30468AD904BE8BF3DB55756F") == 0) {
                productFlags.extraWords = true;
            } else if (hash.compareTo("006EED6243E0D130AC1817C2B83E6EC5D6585C4F") == 0) {
                productFlags.extraModes = true;
            }
        }
    }
}
