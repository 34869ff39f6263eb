package com.quickblox.conference;

/**
 * Adds no fields; common base for request types like WsRoomPacket.
 */
public class WsRequestPacket extends WsPacket {

}
