// Stand-in for the unserved QuickBlox conference SDK: the base of the conference (Janus) WebSocket packets.
package com.quickblox.conference;

import java.math.BigInteger;

public class WsPacket {

    public enum Type {
        create, attach, detach, destroy, keepalive, message, trickle, ack, success, error, event,
        webrtcup, media, slowlink, hangup, detached, timeout, unknown;

        /** The type named by the packet's "janus" value; unknown for anything else. */
        public static Type fromString(String value) {
            if (value != null) {
                for (Type t : values()) {
                    if (t.name().equals(value)) return t;
                }
            }
            return unknown;
        }
    }

    String janus;
    String transaction;
    BigInteger session_id;
    BigInteger sender;

    public Type getType() {
        return Type.fromString(janus);
    }

    public String getTransaction() {
        return transaction;
    }

    public BigInteger getSessionId() {
        return session_id;
    }

    public BigInteger getSender() {
        return sender;
    }
}
