// Stand-in for a message received in a Play Games real-time room.
package com.google.android.gms.games.multiplayer.realtime;

public class RealTimeMessage {
    /** Sender's participant id. */
    public final String a;
    /** Message bytes. */
    public final byte[] b;

    public RealTimeMessage(String senderParticipantId, byte[] data) {
        a = senderParticipantId;
        b = data;
    }
}
