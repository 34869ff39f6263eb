/*
 * Empty subclass of the data packet that inherits its session data and plugin payload.
 */
package com.quickblox.conference;

@SuppressWarnings("unused")
public class WsDetach extends WsDataPacket {
}
