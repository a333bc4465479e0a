// Stand-in for a Play Games achievement buffer
// (com.google.android.gms.games.achievement.AchievementBuffer).
package com.google.android.gms.games.achievement;

import java.util.ArrayList;
import java.util.List;

public class AchievementBuffer {
    private final List<Achievement> items;

    public AchievementBuffer(List<Achievement> items) {
        this.items = new ArrayList<>(items);
    }

    public int getCount() {
        return items.size();
    }

    public Achievement get(int index) {
        return items.get(index);
    }

    /**
     * Empties the list; the real buffer frees held data.
     */
    public void release() {
        items.clear();
    }
}
