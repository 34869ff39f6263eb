/*
 * Request packet holding an empty jsep object and the action names configure and start.
 */
package com.quickblox.conference;

public class WsOfferAnswer extends WsRequestPacket {

    Jsep jsep;

    enum Action {
        configure,
        start
    }

    protected static class Jsep {}
}
