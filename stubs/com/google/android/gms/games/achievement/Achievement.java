// Stand-in for a Play Games achievement as loaded
// (com.google.android.gms.games.achievement.Achievement).
package com.google.android.gms.games.achievement;

public class Achievement {
    public static final int TYPE_STANDARD = 0;
    public static final int TYPE_INCREMENTAL = 1;
    public static final int STATE_UNLOCKED = 0;
    public static final int STATE_REVEALED = 1;

    private final String id;
    private final int type;
    private final int state;
    private final int steps;

    public Achievement(String id, int type, int state, int steps) {
        this.id = id;
        this.type = type;
        this.state = state;
        this.steps = steps;
    }

    public String getAchievementId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }

    /**
     * Answers for any type, while Play Games gives steps only for incremental achievements.
     */
    public int getCurrentSteps() {
        return steps;
    }
}
