// Stand-in for the unserved QuickBlox conference SDK: the conference packet WsAck.
package com.quickblox.conference;

public class WsAck extends WsPacket {
}
