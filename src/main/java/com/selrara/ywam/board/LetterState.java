package com.selrara.ywam.board;

/**
 * This enum is used to track the state of a Letter instance.
 */
public enum LetterState {
    /**
     * When a Letter instance is first generated, this will be the state used.
     */
    freshlyGenerated,
    freshTappable,
    transitioningTappedFreshLetterToCandidateLetterTray,
    inCandidateLetterLandingArea,
    transitioningCandidateLetterToCandidateWordTray,
    inCandidateWordLandingArea,
    readyToLaunch,
    launchedCollapsingTube,
    launchedTracking,
    launchedMoveToInterpolationStart,
    /**
     * LaunchTube sets priming first and keeps it only for a tier that is not one of the three
     * known ones. Otherwise readyToLaunch replaces it.
     */
    priming,
    playerReadyToLaunch,
    launched,
    collidedWithBook,
    opponentLaunchStartIncomingTrack,
    shrinking,
    dead,
    shattered,
    /**
     * Set when the remaining life of the letter has run out.
     */
    decayed,
}
