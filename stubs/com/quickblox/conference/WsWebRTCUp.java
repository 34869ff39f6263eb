// Stand-in for the unserved QuickBlox conference SDK: the conference packet WsWebRTCUp.
package com.quickblox.conference;

public class WsWebRTCUp extends WsPacket {
}
