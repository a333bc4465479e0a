// Stand-in for the Play Games room status listener.
package com.google.android.gms.games.multiplayer.realtime;

import java.util.List;

public interface g {
    /** Peers joined. */
    void a(Room room, List<String> participantIds);

    /** Disconnected from the room. */
    void a(Room room);

    /** Room connecting. */
    void b(Room room);

    /** Room auto-matching. */
    void c(Room room);

    /** Peers connected. */
    void d(Room room);

    /** Peers declined. */
    void e(Room room);

    /** Peers disconnected. */
    void f(Room room);

    /** Peers invited. */
    void g(Room room);

    /** Connected to the room. */
    void h(Room room);
}
