/*
 * Turns raw JSON text into typed packets and turns packets back into JSON. parse reads the "janus"
 * string with org.json, and parseByType uses it to pick a packet class. Gson then maps the whole
 * original text onto that class, so each known type gets its own subclass. Any other value falls
 * through to the generic response packet. Malformed JSON, or JSON without a "janus" key, produces
 * null instead of an exception.
 */
package com.quickblox.conference;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class WsParserUtils {

    private static <T extends WsPacket> T parseJson(String json, Class<T> tClass) {
        // Builds a new Gson instance on each call, so no parser state is shared between calls.
        Gson gson = new Gson();
        return gson.fromJson(json, tClass);
    }

    private static WsAck parseAck(String json) {
        return parseJson(json, WsAck.class);
    }

    private static WsPacket parseSuccess(String json) {
        return parseJson(json, WsDataPacket.class);
    }

    private static WsEvent parseEvent(String json) {
        return parseJson(json, WsEvent.class);
    }

    private static WsWebRTCUp parseWebRtcUp(String json) {
        return parseJson(json, WsWebRTCUp.class);
    }

    private static WsMedia parseMedia(String json) {
        return parseJson(json, WsMedia.class);
    }

    private static WsHangUp parseHangUp(String json) {
        return parseJson(json, WsHangUp.class);
    }

    private static WsSlowLink parseSlowLink(String json) {
        return parseJson(json, WsSlowLink.class);
    }

    private static WsPacket parseResponse(String json) {
        return parseJson(json, WsResponse.class);
    }

    public static WsPacket parse(String json) {
        try {
            JSONObject packet = new JSONObject(json);
            // getString throws JSONException when the key is missing, which leads to the null
            // return below.
            String janus = packet.getString("janus");
            // The full original text is passed on, not the parsed object, because Gson parses it
            // again into the chosen class.
            return parseByType(janus, json);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static WsPacket parseByType(String janus, String json) {
        WsPacket.Type type = WsPacket.Type.fromString(janus);
        switch (type) {
            case ack:
                return parseAck(json);
            case webrtcup:
                return parseWebRtcUp(json);
            case hangup:
                return parseHangUp(json);
            case media:
                return parseMedia(json);
            case slowlink:
                return parseSlowLink(json);
            case success:
                // A success reply is mapped to WsDataPacket, so callers can read its session id
                // and test its payload with isParticipants or isEvent.
                return parseSuccess(json);
            case event:
                return parseEvent(json);
            default:
                // Every type without its own case is deserialized as a WsResponse.
                return parseResponse(json);
        }
    }

    /**
     * Gson serializes the packet by its runtime class, so fields declared in subclasses are
     * written too.
     */
    public static String decode(WsPacket packet) {
        Gson gson = new Gson();
        return gson.toJson(packet);
    }
}
