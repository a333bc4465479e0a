/*
 * Three purchase outcomes, each paired with a numeric code from 0 to 2. fromCode turns a number
 * back into one of them.
 */
package com.selrara.ywam.display;

public enum PurchaseState {
    purchased(0),
    cancelled(1),
    refunded(2);

    private final int code;

    private PurchaseState(int code) {
        this.code = code;
    }

    /**
     * Uses fixed cases and does not read the code field. Any number other than 0, 1 or 2 gives
     * null.
     */
    public static PurchaseState fromCode(int code) {
        switch (code) {
            case 0:
                return purchased;
            case 1:
                return cancelled;
            case 2:
                return refunded;
            default:
                return null;
        }
    }
}
