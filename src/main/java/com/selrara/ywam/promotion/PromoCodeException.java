/*
 * Checked exception with no message, thrown when a promo code cannot be hashed.
 */
package com.selrara.ywam.promotion;

public final class PromoCodeException extends Exception {
}
