// Stand-in for the unserved QuickBlox conference SDK: the conference packet WsEvent.
package com.quickblox.conference;

public class WsEvent extends WsPacket {
}
