package com.selrara.ywam.android.analytics2;

/**
 * Names reach analytics through toString in sendEvent. Keep them stable.
 */
public enum ShareAction {
    unknown,
    initiatedInviteFriends,
    choseToRateApp,
    flyingOffBugEvent,
    choseToShareBetaApp,
    choseToShareApp
}
