/*
 * Event categories; adverts and app_killed are sent as their names through toString.
 */
package com.selrara.ywam.android.analytics;

public enum GameEvent {
    promotion_applied,
    promotion_redeem_failed,
    app_killed,
    process_promoted_sku_failed,
    game_type,
    adverts,
    playStore,
}
