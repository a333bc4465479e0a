/*
 * Lists the screens the app can show; ScreenCommon compares these values to tell whether a screen
 * is already on top.
 */
package com.selrara.ywam.android.screen;

public enum ScreenId {
    bug,
    screenDimensions,
    about,
    landing,
    multiPlayer,
    aiGame,
    leaderBoard,
    availableGames,
    settings,
    buyLicence,
    inGame,
    soloInfinityGame,
    soloTimedGame,
    referencesCreditsScreen,
    thanksToCreditsScreen,
    graphicsAndAudioCreditsScreen,
    upgradesScreen,
    redeemPromoCodeScreen,
    share
}
