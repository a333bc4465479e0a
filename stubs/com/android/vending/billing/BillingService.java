// Stand-in for the app store's in-app billing service. It takes no payment: asking to buy a
// product answers that the purchase was cancelled, and it knows prices only when a test sets them.
// Only a test's own call (markBought) reports a product bought, to the same listener a real
// purchase result reaches.
package com.android.vending.billing;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class BillingService {
    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;

    /** Told the outcome of each purchase: the result, the product and the store's order id. */
    public interface PurchaseListener {
        void onPurchaseFinished(int result, String sku, String orderId);
    }

    private static final Map<String, String> PRICES = new ConcurrentHashMap<>();
    private static final AtomicInteger ORDERS = new AtomicInteger();
    private final PurchaseListener listener;

    public BillingService(PurchaseListener listener) {
        this.listener = listener;
    }

    /** The store's prices of those products it has one for. */
    public Map<String, String> getPrices(Collection<String> skus) {
        Map<String, String> found = new HashMap<>();
        for (String sku : skus) {
            if (PRICES.containsKey(sku)) {
                found.put(sku, PRICES.get(sku));
            }
        }
        return found;
    }

    /** Asks to buy a product; nothing is paid, so the answer is: cancelled. */
    public void purchase(String sku) {
        listener.onPurchaseFinished(RESULT_USER_CANCELED, sku, null);
    }

    /** Tests only: the store's price of a product (null: none). */
    public static void setPrice(String sku, String price) {
        if (price == null) {
            PRICES.remove(sku);
        } else {
            PRICES.put(sku, price);
        }
    }

    /** Tests only: the store reports the product bought, with a new order id. */
    public void markBought(String sku) {
        listener.onPurchaseFinished(RESULT_OK, sku, "order-" + ORDERS.incrementAndGet());
    }
}
