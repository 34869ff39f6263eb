/*
 * Media status packet holding a media type and a receiving flag.
 */
package com.quickblox.conference;

public class WsMedia extends WsPacket {

    String type;

    Boolean receiving;
}
