/*
 * Offer request packet that adds an empty body to the inherited jsep.
 */
package com.quickblox.conference;

public class WsOffer extends WsOfferAnswer {

    Body body;

    protected static class Body {}
}
