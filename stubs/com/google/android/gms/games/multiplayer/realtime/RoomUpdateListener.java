// Stand-in for the Play Games room update listener
// (com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener).
package com.google.android.gms.games.multiplayer.realtime;

public interface RoomUpdateListener {
    void onRoomCreated(int status, Room room);

    void onJoinedRoom(int status, Room room);

    /** Every participant is in. */
    void onRoomConnected(int status, Room room);

    void onLeftRoom();
}
