// Stand-in for the Play Games real-time multiplayer API. Rooms live in this process: a peer (a
// run or a test) opens one with invite(), the app joins it with the invitation id, and the
// listeners are called back at once, in the order joined, connected to the room, peers
// connected, room connected.
package com.google.android.gms.games.multiplayer.realtime;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Participant;

import java.util.HashMap;
import java.util.Map;

public class RealTimeMultiplayer {
    public static final String ACTION_WAITING_ROOM = "com.google.android.gms.games.SHOW_WAITING_ROOM";
    public static final String EXTRA_ROOM_ID = "roomId";

    private final Map<String, Room> rooms = new HashMap<>();
    private final Map<String, Room> invitations = new HashMap<>();
    private int roomCount;

    /** A peer opens a room and invites the player; the app accepts with the invitation's id. */
    public synchronized Invitation invite(String peerPlayerId, String peerName) {
        roomCount++;
        Room room = new Room("room" + roomCount);
        Participant inviter = room.add(peerPlayerId, peerName);
        rooms.put(room.b(), room);
        String invitationId = "invitation" + roomCount;
        invitations.put(invitationId, room);
        return new Invitation(invitationId, inviter);
    }

    public synchronized Room getRoom(String roomId) {
        return rooms.get(roomId);
    }

    /** Waiting room. */
    public Intent a(GoogleApiClient client, Room room) {
        return new Intent(ACTION_WAITING_ROOM).putExtra(EXTRA_ROOM_ID, room.b());
    }

    /** Join the room of the configured invitation. */
    public void b(GoogleApiClient client, d config) {
        String playerId = Games.o.a(client);
        Room room = null;
        if (playerId != null) {
            synchronized (this) {
                room = invitations.remove(config.invitationId);
            }
        }
        if (room == null) {
            int status = playerId == null ? GamesStatusCodes.STATUS_NOT_SIGNED_IN : GamesStatusCodes.STATUS_NO_ROOM;
            config.updateListener.b(status, new Room(null));
            return;
        }
        room.add(playerId, playerId);
        room.statusListener = config.statusListener;
        room.messageListener = config.messageListener;
        config.updateListener.b(GamesStatusCodes.STATUS_OK, room);
        room.statusListener.h(room);
        room.statusListener.d(room);
        config.updateListener.c(GamesStatusCodes.STATUS_OK, room);
    }

    /** Leave. */
    public void a(GoogleApiClient client, h listener, String roomId) {
        Room room = getRoom(roomId);
        if (room != null && room.remove(Games.o.a(client))) {
            room.statusListener = null;
            room.messageListener = null;
            listener.b();
        }
    }

    /** Send unreliable: recorded in the room for the recipient. */
    public int a(GoogleApiClient client, byte[] data, String roomId, String recipientId) {
        Room room = getRoom(roomId);
        if (room == null || room.a(Games.o.a(client)) == null || !contains(room.k(), recipientId)) {
            return GamesStatusCodes.STATUS_NO_ROOM;
        }
        room.record(recipientId, data.clone());
        return GamesStatusCodes.STATUS_OK;
    }

    private static boolean contains(Iterable<String> ids, String id) {
        for (String each : ids) {
            if (each.equals(id)) {
                return true;
            }
        }
        return false;
    }
}
