// Stand-in for a Play Games achievement buffer.
package com.google.android.gms.games.achievement;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    private final List<Achievement> items;

    public a_2(List<Achievement> items) {
        this.items = new ArrayList<>(items);
    }

    /** Count. */
    public int a() {
        return items.size();
    }

    /** Get. */
    public Achievement b(int index) {
        return items.get(index);
    }

    /** Release. */
    public void b() {
        items.clear();
    }
}
