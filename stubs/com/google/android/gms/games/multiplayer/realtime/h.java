// Stand-in for the Play Games room update listener.
package com.google.android.gms.games.multiplayer.realtime;

public interface h {
    /** Room created. */
    void a(int status, Room room);

    /** Room joined. */
    void b(int status, Room room);

    /** Room connected: every participant is in. */
    void c(int status, Room room);

    /** Left the room. */
    void b();

    /** The game in the room can start (not called by this stand-in). */
    void d();

    /** The room was given up (not called by this stand-in). */
    void e();
}
