// Stand-in for a Play Games real-time room configuration and its builder.
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class d {
    private static final String MAX_AUTOMATCH_PLAYERS = "max_automatch_players";

    final h updateListener;
    final g statusListener;
    final com.google.android.gms.games.multiplayer.realtime.a messageListener;
    final String invitationId;
    /** Players invited to a room being created. */
    final List<String> invitees;
    /** Players a room being created is auto-matched with. */
    final int autoMatchPlayers;

    private d(a builder) {
        updateListener = builder.updateListener;
        statusListener = builder.b;
        messageListener = builder.c;
        invitationId = builder.d;
        invitees = new ArrayList<>(builder.invitees);
        autoMatchPlayers = builder.autoMatchCriteria == null ? 0
                : builder.autoMatchCriteria.getInt(MAX_AUTOMATCH_PLAYERS);
    }

    /** Builder. */
    public static a a(h listener) {
        return new a(listener);
    }

    /** Auto-match with up to the given number of other players. */
    public static Bundle createAutoMatchCriteria(int minAutoMatchPlayers, int maxAutoMatchPlayers, long exclusiveBitMask) {
        Bundle criteria = new Bundle();
        criteria.putInt(MAX_AUTOMATCH_PLAYERS, maxAutoMatchPlayers);
        return criteria;
    }

    public static final class a {
        final h updateListener;
        /** Room status listener. */
        public g b;
        /** Message listener. */
        public com.google.android.gms.games.multiplayer.realtime.a c;
        /** Invitation id to accept. */
        public String d;
        final List<String> invitees = new ArrayList<>();
        Bundle autoMatchCriteria;

        a(h listener) {
            updateListener = listener;
        }

        public a addPlayersToInvite(ArrayList<String> playerIds) {
            invitees.addAll(playerIds);
            return this;
        }

        public a setAutoMatchCriteria(Bundle criteria) {
            autoMatchCriteria = criteria;
            return this;
        }

        /** Build. */
        public com.google.android.gms.games.multiplayer.realtime.d a() {
            return new com.google.android.gms.games.multiplayer.realtime.d(this);
        }
    }
}
