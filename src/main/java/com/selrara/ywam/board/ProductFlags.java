package com.selrara.ywam.board;

/**
 * What the player owns. Every flag starts false: only a purchase or a valid promotion sets one.
 */
public final class ProductFlags {
    public boolean adsRemoved;
    public boolean extraRowPurchased;
    public boolean fourTubesPurchased;
    public boolean sapperPurchased;
    public boolean spiesInTheCampOnePurchased;
    /** The same upgrades unlocked by a promotion code. */
    public boolean extraRowUnlocked;
    public boolean fourTubesUnlocked;
    public boolean sapperUnlocked;
    public boolean spiesUnlocked;
    /** May see the opponent's stored words. */
    public boolean active;
    public boolean fullVersion;
    public boolean extraWords;
    public boolean extraModes;
}
