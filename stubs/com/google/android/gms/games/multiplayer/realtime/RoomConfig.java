// Stand-in for a Play Games real-time room configuration and its builder
// (com.google.android.gms.games.multiplayer.realtime.RoomConfig).
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class RoomConfig {
    private static final String MAX_AUTOMATCH_PLAYERS = "max_automatch_players";

    final RoomUpdateListener updateListener;
    final RoomStatusUpdateListener statusListener;
    final RealTimeMessageReceivedListener messageListener;
    final String invitationId;
    /** Players invited to a room being created. */
    final List<String> invitees;
    /** Players a room being created is auto-matched with. */
    final int autoMatchPlayers;

    private RoomConfig(Builder builder) {
        updateListener = builder.updateListener;
        statusListener = builder.statusListener;
        messageListener = builder.messageListener;
        invitationId = builder.invitationId;
        invitees = new ArrayList<>(builder.invitees);
        autoMatchPlayers = builder.autoMatchCriteria == null ? 0
                : builder.autoMatchCriteria.getInt(MAX_AUTOMATCH_PLAYERS);
    }

    public static Builder builder(RoomUpdateListener listener) {
        return new Builder(listener);
    }

    /** Auto-match with up to the given number of other players. */
    public static Bundle createAutoMatchCriteria(int minAutoMatchPlayers, int maxAutoMatchPlayers, long exclusiveBitMask) {
        Bundle criteria = new Bundle();
        // Only the maximum is stored; this stub ignores the minimum and the bit mask, unlike Play
        // Games, which puts all three into the bundle.
        criteria.putInt(MAX_AUTOMATCH_PLAYERS, maxAutoMatchPlayers);
        return criteria;
    }

    public static final class Builder {
        final RoomUpdateListener updateListener;
        RoomStatusUpdateListener statusListener;
        RealTimeMessageReceivedListener messageListener;
        String invitationId;
        final List<String> invitees = new ArrayList<>();
        Bundle autoMatchCriteria;

        Builder(RoomUpdateListener listener) {
            // Unlike Play Games, which rejects a null listener, this stub accepts it.
            updateListener = listener;
        }

        public Builder setRoomStatusUpdateListener(RoomStatusUpdateListener listener) {
            statusListener = listener;
            return this;
        }

        public Builder setMessageReceivedListener(RealTimeMessageReceivedListener listener) {
            messageListener = listener;
            return this;
        }

        public Builder setInvitationIdToAccept(String invitationId) {
            this.invitationId = invitationId;
            return this;
        }

        public Builder addPlayersToInvite(ArrayList<String> playerIds) {
            invitees.addAll(playerIds);
            return this;
        }

        public Builder setAutoMatchCriteria(Bundle criteria) {
            autoMatchCriteria = criteria;
            return this;
        }

        public RoomConfig build() {
            return new RoomConfig(this);
        }
    }
}
