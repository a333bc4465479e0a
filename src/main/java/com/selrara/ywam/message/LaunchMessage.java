/*
 * Launch message: after the base header it carries a tube code, a timestamp, origin and
 * destination points, and a counted list of waypoints. All of these are big-endian ints except the
 * long timestamp. fromBytes must read the fields in the order toBytes writes them. Decoded points
 * get zero float components.
 */
package com.selrara.ywam.message;

import com.selrara.ywam.board.TargetedPoint;
import com.selrara.ywam.board.Tube;

import java.nio.BufferUnderflowException;
import java.util.ArrayList;

public final class LaunchMessage extends Message {
	public Tube tube;
	public long timestamp;
	public TargetedPoint origin = null;
	private TargetedPoint destination;
	private ArrayList<TargetedPoint> waypoints;
	
	public LaunchMessage(int sequence, Tube type, 
			long timestamp, 
			TargetedPoint origin, 
			TargetedPoint destination,  
			ArrayList<TargetedPoint> waypoints) {
		super(sequence, MessageType.launch);
		this.tube = type;
		this.timestamp = timestamp;
		this.origin = origin;
		this.destination = destination;
		this.waypoints = waypoints;
	}	
	
	public LaunchMessage(byte[] buf) {
		super(buf);
	}
	
	@Override
	public final byte[] toBytes() {
		super.toBytes();
		buffer.putInt(tube.code);
		buffer.putLong(timestamp);
		buffer.putInt(origin.playfieldX);
		buffer.putInt(origin.playfieldY);
		buffer.putInt(destination.playfieldX);
		buffer.putInt(destination.playfieldY);
		// The payload is 40 bytes plus 8 per waypoint, so the 1400-byte buffer holds at most 170
		// waypoints before put throws BufferOverflowException.
		buffer.putInt(waypoints.size());
		for(TargetedPoint w : waypoints) {
			buffer.putInt(w.playfieldX);
			buffer.putInt(w.playfieldY);
		}
		return this.buffer.array();
	}
	
	@Override
	public final void fromBytes() {
		super.fromBytes();
		this.tube = Tube.fromCode(this.buffer.getInt());
		this.timestamp = this.buffer.getLong();
		int xOrigin = this.buffer.getInt();
		int yOrigin = this.buffer.getInt();
		this.origin = new TargetedPoint(xOrigin, yOrigin, 0.0f, 0.0f);
		int xDestination = this.buffer.getInt();
		int yDestination = this.buffer.getInt();
		this.destination = new TargetedPoint(xDestination, yDestination, 0.0f, 0.0f);
		int waypointPoints = this.buffer.getInt(); 
		// Rejects a negative count, or one needing more than the remaining bytes at 8 per
		// waypoint; the buffer is always 1400 bytes, so 1360 remain here and up to 170 pass.
		if (waypointPoints < 0 || waypointPoints > this.buffer.remaining() / 8) {
			throw new BufferUnderflowException();
		}
		this.waypoints = new ArrayList<TargetedPoint>();
		for(int i = 0; i < waypointPoints; i++) {
			int xCoord = this.buffer.getInt();
			int yCoord = this.buffer.getInt();
			TargetedPoint waypoint = new TargetedPoint(xCoord, yCoord, 0.0f, 0.0f);
			this.waypoints.add(waypoint);
		}
	}
	
}
