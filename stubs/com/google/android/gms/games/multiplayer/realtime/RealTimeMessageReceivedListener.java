// Stand-in for the Play Games real-time message listener
// (com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener).
package com.google.android.gms.games.multiplayer.realtime;

public interface RealTimeMessageReceivedListener {
    void onRealTimeMessageReceived(RealTimeMessage message);
}
