/*
 * Empty class; each PromoCode creates one instance in its constructor.
 */
package com.selrara.ywam.promotion;

public final class PromoHolder {
}
