package com.quickblox.conference;

public class WsSlowLink extends WsPacket {

    /**
     * The initializer keeps zero when the JSON has no lostPackets key.
     */
    Integer lostPackets = 0;

    @SuppressWarnings("unused")
    boolean uplink;
}
