// Stand-in for the unserved QuickBlox conference SDK: the conference packet WsResponse.
package com.quickblox.conference;

public class WsResponse extends WsPacket {
}
