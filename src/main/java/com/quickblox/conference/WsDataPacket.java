/*
 * Packet whose data part holds a session id and whose payload carries a plugin body with a type, a
 * label and a list of map entries. The two checks test that body's type for "participants" or
 * "event" and return false when the payload or body is missing.
 */
package com.quickblox.conference;

import android.text.TextUtils;

import java.math.BigInteger;
import java.util.List;
import java.util.Map;

public class WsDataPacket extends WsPacket {

    DataInfo data;

    PluginPayload payload;

    boolean isParticipants() {
        // TextUtils.equals compares safely when either side is null, so a missing type simply
        // gives false.
        return payload != null && payload.body != null && TextUtils.equals(payload.body.type, "participants");
    }

    boolean isEvent() {
        return payload != null && payload.body != null && TextUtils.equals(payload.body.type, "event");
    }

    public DataInfo getData() {
        return data;
    }

    static class DataInfo {
        BigInteger id;

        public BigInteger getSessionId() {
            return id;
        }
    }

    static class PluginPayload {
        static class PluginData {
            String type;
            String label;
            List<Map<String, Object>> entries;
        }

        PluginData body;
    }
}
