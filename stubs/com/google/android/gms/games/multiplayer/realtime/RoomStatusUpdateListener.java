// Stand-in for the Play Games room status listener
// (com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener).
package com.google.android.gms.games.multiplayer.realtime;

import java.util.List;

public interface RoomStatusUpdateListener {
    void onPeerJoined(Room room, List<String> participantIds);

    void onDisconnectedFromRoom(Room room);

    void onRoomConnecting(Room room);

    void onRoomAutoMatching(Room room);

    /**
     * Play Games also passes the list of participant ids to this and the next three callbacks;
     * these stub forms take only the room.
     */
    void onPeersConnected(Room room);

    void onPeerDeclined(Room room);

    void onPeersDisconnected(Room room);

    void onPeerInvitedToRoom(Room room);

    void onConnectedToRoom(Room room);
}
