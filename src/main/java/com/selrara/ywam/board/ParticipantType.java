/*
 * Kinds of participant that own a launcher or fire letters.
 */
package com.selrara.ywam.board;

public enum ParticipantType {

	ai, realPlayer, remotePlayer

}
