/*
 * Wire codes 100 to 108 for message kinds; fromCode looks them up in a map filled once by the
 * static block and returns null for unknown codes.
 */
package com.selrara.ywam.message;

import java.util.HashMap;
import java.util.Map;

public enum MessageType {
	startGame(100),
	score(101),
	launch(102),
	forfeitGame(103),
	screenChange(104),
	storeWord(105),
	takePoints(106),
	target(107),
	positionUpdate(108);
	
	int code; 
	private static Map<Integer, MessageType> byCode = new HashMap<Integer, MessageType>();
	MessageType(int code) {
		this.code = code;
	}
				
	static {
	     for(MessageType type : MessageType.values()) {
	         byCode.put(type.code, type);
	     }
	}
	
	
	public static MessageType fromCode(int code) {
		return byCode.get(code);
	}
}
