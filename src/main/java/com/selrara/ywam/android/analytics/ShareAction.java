/*
 * Actions passed to sendEvent, which sends them as their constant names.
 */
package com.selrara.ywam.android.analytics;

public enum ShareAction {
    unknown,
    initiatedInviteFriends,
    choseToRateApp,
    flyingOffBugEvent,
    choseToShareBetaApp,
    choseToShareApp
}
