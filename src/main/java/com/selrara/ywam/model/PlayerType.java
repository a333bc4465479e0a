package com.selrara.ywam.model;

import com.selrara.ywam.board.ParticipantType;

/**
 * The player types under this name are the board's participant types.
 */
public final class PlayerType {
    public static final ParticipantType realPlayer = ParticipantType.realPlayer;

    private PlayerType() {}
}
