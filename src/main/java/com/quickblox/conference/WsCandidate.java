/*
 * Request packet that carries a candidate's sdpMLineIndex and sdpMid values.
 */
package com.quickblox.conference;

public class WsCandidate extends WsRequestPacket {

    Candidate candidate;

    protected static class Candidate {
        Integer sdpMLineIndex;
        String sdpMid;
    }
}
