package com.selrara.ywam.android.analytics;

/**
 * Identifies which tracker to use.
 */
public enum TrackerType {
    /**
     * Reordering these constants changes their ordinal() values.
     */
    APP_TRACKER,
    GLOBAL_TRACKER,
    E_COMMERCE_TRACKER
}
