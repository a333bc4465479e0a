package com.selrara.ywam.match;

/**
 * What to do with the built word: modeA stores it in a tube, modeB takes its points.
 */
public enum MatchMode {
    modeA, modeB
}
