package com.quickblox.conference;

public class WsPluginPacket extends WsDataPacket {

    /**
     * Sets nothing; the argument is discarded and no plugin field exists.
     */
    @SuppressWarnings("unused")
    public void setPlugin(String plugin) {
    }
}
