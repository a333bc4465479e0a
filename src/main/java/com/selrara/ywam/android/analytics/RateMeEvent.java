/*
 * Action names for rate-me and advert events; AdvertErrorThread sends unknownErrorCode as its
 * action.
 */
package com.selrara.ywam.android.analytics;

public enum RateMeEvent {
    unknownErrorCode,
    showedRateMePopup,
    cancelledRateMePopup,
    launchApp,
}
