// Stand-in for a Play Games real-time room (com.google.android.gms.games.multiplayer.realtime.Room),
// kept in this process by RealTimeMultiplayer. The peer side (a run or a test) reads what the app
// sent with sentTo() and speaks with deliver(). A room the app created keeps places for the
// players it invited and for auto-matched ones.
package com.google.android.gms.games.multiplayer.realtime;

import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Room {
    private final String id;
    private final Map<String, Participant> byPlayer = new LinkedHashMap<>();
    private final Map<String, List<byte[]>> sent = new HashMap<>();
    private int participantCount;
    RoomUpdateListener updateListener;
    RoomStatusUpdateListener statusListener;
    RealTimeMessageReceivedListener messageListener;
    private final List<String> invited = new ArrayList<>();
    private int autoMatchPlaces;

    Room(String id) {
        this.id = id;
    }

    public String getRoomId() {
        return id;
    }

    public synchronized Iterable<String> getParticipantIds() {
        List<String> ids = new ArrayList<>();
        for (Participant participant : byPlayer.values()) {
            ids.add(participant.getParticipantId());
        }
        return ids;
    }

    public synchronized Iterable<Participant> getParticipants() {
        return new ArrayList<>(byPlayer.values());
    }

    /** Participant id of a player, null if the player is not in the room. */
    public synchronized String getParticipantId(String playerId) {
        Participant participant = byPlayer.get(playerId);
        return participant == null ? null : participant.getParticipantId();
    }

    synchronized Participant add(String playerId, String displayName) {
        Participant participant = new Participant("p" + ++participantCount, displayName, true);
        byPlayer.put(playerId, participant);
        return participant;
    }

    synchronized void keepPlaces(List<String> playerIds, int autoMatchPlayers) {
        invited.addAll(playerIds);
        autoMatchPlaces = autoMatchPlayers;
    }

    /** Gives the player a place kept for it (invited, else auto-matched), if there is one. */
    synchronized boolean takes(String playerId) {
        if (invited.remove(playerId)) {
            return true;
        }
        if (autoMatchPlaces > 0 && !byPlayer.containsKey(playerId)) {
            autoMatchPlaces--;
            return true;
        }
        return false;
    }

    void listen(RoomConfig config) {
        updateListener = config == null ? null : config.updateListener;
        statusListener = config == null ? null : config.statusListener;
        messageListener = config == null ? null : config.messageListener;
    }

    synchronized boolean remove(String playerId) {
        return byPlayer.remove(playerId) != null;
    }

    synchronized void record(String recipientId, byte[] data) {
        sent.computeIfAbsent(recipientId, r -> new ArrayList<>()).add(data);
    }

    /** What the app sent to this participant, oldest first. */
    public synchronized List<byte[]> sentTo(String participantId) {
        return new ArrayList<>(sent.getOrDefault(participantId, new ArrayList<>()));
    }

    /** A peer sends bytes to the app: its message listener gets them, if it is in the room. */
    public void deliver(String senderParticipantId, byte[] data) {
        RealTimeMessageReceivedListener listener = messageListener;
        if (listener != null) {
            listener.onRealTimeMessageReceived(new RealTimeMessage(senderParticipantId, data));
        }
    }
}
