// Stand-in for the Play Games real-time message listener.
package com.google.android.gms.games.multiplayer.realtime;

public interface a {
    void a(RealTimeMessage message);
}
