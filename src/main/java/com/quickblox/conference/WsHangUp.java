/*
 * Packet for a hang-up message, holding only the text of the reason.
 */
package com.quickblox.conference;

public class WsHangUp extends WsPacket {

    String reason;
}
