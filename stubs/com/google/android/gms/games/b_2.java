// Stand-in for the second name of the Play Games entry point; same API objects as Games.
package com.google.android.gms.games;

import com.google.android.gms.games.achievement.c;

public final class b_2 {
    /** Achievements. */
    public static final c g = Games.Achievements;

    private b_2() {
    }
}
