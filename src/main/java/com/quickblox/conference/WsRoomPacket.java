package com.quickblox.conference;

public class WsRoomPacket extends WsRequestPacket {

    Body body;

    protected static class Body {
        RoomAction action;
    }

    /**
     * These lowercase names become the body's action value in JSON.
     */
    enum RoomAction {
        join,
        leave
    }
}
