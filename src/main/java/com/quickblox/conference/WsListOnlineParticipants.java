/*
 * Request packet whose body is an empty object with no fields.
 */
package com.quickblox.conference;

public class WsListOnlineParticipants extends WsRequestPacket {

    Body body;

    protected static class Body {
    }
}
