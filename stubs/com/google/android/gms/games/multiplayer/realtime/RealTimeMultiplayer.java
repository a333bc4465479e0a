// Stand-in for the Play Games real-time multiplayer API
// (com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer). Rooms live in this
// process: a peer (a run or a test) opens one with invite(), the app joins it with the invitation
// id, and the listeners are called back at once, in the order joined, connected to the room,
// peers connected, room connected. A room the app creates calls back created and connected to
// the room; a peer then takes a place in it with peerJoins() (peers joined, peers connected, room
// connected) and leaves with peerLeaves() (peers disconnected).
package com.google.android.gms.games.multiplayer.realtime;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RealTimeMultiplayer {
    public static final String ACTION_WAITING_ROOM = "com.google.android.gms.games.SHOW_WAITING_ROOM";
    public static final String EXTRA_ROOM_ID = "roomId";
    public static final String ACTION_SELECT_OPPONENTS = "com.google.android.gms.games.SELECT_OPPONENTS";

    private final Map<String, Room> rooms = new LinkedHashMap<>();
    private final Map<String, Room> invitations = new HashMap<>();
    private int roomCount;

    /** A peer opens a room and invites the player; the app accepts with the invitation's id. */
    public Invitation invite(String peerPlayerId, String peerName) {
        Invitation invitation;
        synchronized (this) {
            roomCount++;
            Room room = new Room("room" + roomCount);
            Participant inviter = room.add(peerPlayerId, peerName);
            rooms.put(room.getRoomId(), room);
            String invitationId = "invitation" + roomCount;
            invitations.put(invitationId, room);
            invitation = new Invitation(invitationId, inviter);
        }
        Games.Invitations.received(invitation);
        return invitation;
    }

    /** The peer withdraws an invitation the app has not accepted. */
    public void withdraw(Invitation invitation) {
        boolean withdrawn;
        synchronized (this) {
            withdrawn = invitations.remove(invitation.getInvitationId()) != null;
        }
        if (withdrawn) {
            Games.Invitations.withdrawn(invitation.getInvitationId());
        }
    }

    public Intent getSelectOpponentsIntent(GoogleApiClient client, int minPlayers, int maxPlayers) {
        return new Intent(ACTION_SELECT_OPPONENTS);
    }

    /** Create a room with the player in it, keeping places for the invited and auto-matched players. */
    public void create(GoogleApiClient client, RoomConfig config) {
        String playerId = Games.Players.getCurrentPlayerId(client);
        if (playerId == null) {
            config.updateListener.onRoomCreated(GamesStatusCodes.STATUS_NOT_SIGNED_IN, new Room(null));
            return;
        }
        Room room;
        synchronized (this) {
            roomCount++;
            room = new Room("room" + roomCount);
            rooms.put(room.getRoomId(), room);
        }
        room.add(playerId, playerId);
        room.keepPlaces(config.invitees, config.autoMatchPlayers);
        room.listen(config);
        config.updateListener.onRoomCreated(GamesStatusCodes.STATUS_OK, room);
        config.statusListener.onConnectedToRoom(room);
    }

    /** A peer takes a place kept for it in the newest room that keeps one; null when none does. */
    public Room peerJoins(String peerPlayerId, String peerName) {
        Room room = null;
        synchronized (this) {
            List<Room> newestFirst = new ArrayList<>(rooms.values());
            Collections.reverse(newestFirst);
            for (Room each : newestFirst) {
                if (each.takes(peerPlayerId)) {
                    room = each;
                    break;
                }
            }
        }
        if (room == null) {
            return null;
        }
        Participant peer = room.add(peerPlayerId, peerName);
        RoomStatusUpdateListener statusListener = room.statusListener;
        RoomUpdateListener updateListener = room.updateListener;
        if (statusListener != null) {
            statusListener.onPeerJoined(room, Collections.singletonList(peer.getParticipantId()));
            statusListener.onPeersConnected(room);
        }
        if (updateListener != null) {
            updateListener.onRoomConnected(GamesStatusCodes.STATUS_OK, room);
        }
        return room;
    }

    /** A peer leaves the room. */
    public void peerLeaves(Room room, String peerPlayerId) {
        RoomStatusUpdateListener statusListener = room.statusListener;
        if (room.remove(peerPlayerId) && statusListener != null) {
            statusListener.onPeersDisconnected(room);
        }
    }

    public synchronized Room getRoom(String roomId) {
        return rooms.get(roomId);
    }

    public Intent getWaitingRoomIntent(GoogleApiClient client, Room room) {
        return new Intent(ACTION_WAITING_ROOM).putExtra(EXTRA_ROOM_ID, room.getRoomId());
    }

    /** Joins the room of the configured invitation. */
    public void join(GoogleApiClient client, RoomConfig config) {
        String playerId = Games.Players.getCurrentPlayerId(client);
        Room room = null;
        if (playerId != null) {
            synchronized (this) {
                room = invitations.remove(config.invitationId);
            }
        }
        if (room == null) {
            int status = playerId == null ? GamesStatusCodes.STATUS_NOT_SIGNED_IN : GamesStatusCodes.STATUS_NO_ROOM;
            config.updateListener.onJoinedRoom(status, new Room(null));
            return;
        }
        room.add(playerId, playerId);
        room.listen(config);
        config.updateListener.onJoinedRoom(GamesStatusCodes.STATUS_OK, room);
        room.statusListener.onConnectedToRoom(room);
        room.statusListener.onPeersConnected(room);
        config.updateListener.onRoomConnected(GamesStatusCodes.STATUS_OK, room);
    }

    public void leave(GoogleApiClient client, RoomUpdateListener listener, String roomId) {
        Room room = getRoom(roomId);
        if (room != null && room.remove(Games.Players.getCurrentPlayerId(client))) {
            room.listen(null);
            listener.onLeftRoom();
        }
    }

    /** Recorded in the room for the recipient. */
    public int sendUnreliableMessage(GoogleApiClient client, byte[] data, String roomId, String recipientId) {
        Room room = getRoom(roomId);
        if (room == null || room.getParticipantId(Games.Players.getCurrentPlayerId(client)) == null || !contains(room.getParticipantIds(), recipientId)) {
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
