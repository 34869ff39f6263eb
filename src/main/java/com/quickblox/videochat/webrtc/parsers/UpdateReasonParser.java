/*
 * Handles the reason element of signaling messages. Reading collects text into a map keyed by the
 * name of the end tag that follows it, until the reason end tag stops the loop. Writing ignores
 * its argument and emits a single reason element with the fixed text reconnect.
 */
package com.quickblox.videochat.webrtc.parsers;

import com.quickblox.chat.propertyparsers.MessagePropertyParser;
import com.quickblox.videochat.webrtc.QBSignalingSpec;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.jivesoftware.smack.util.XmlStringBuilder;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class UpdateReasonParser implements MessagePropertyParser<Map<String,String>> {
    private Map<String, String> parseUpdateReasonXml(XmlPullParser parser) {
        Map<String, String> updateReason = new HashMap<>();
        String tagName = "";
        String updateReasonAttribute = null;
        try {
            // Text placed directly in the reason element is stored under the reason key itself,
            // because that end tag is handled before the loop condition is checked again. Example:
            // <reason>reconnect</reason> yields {reason=reconnect}.
            while (!tagName.equals(QBSignalingSpec.QBSignalField.REASON.getValue())) {
                if (parser.getEventType() == XmlPullParser.TEXT) {
                    updateReasonAttribute = parser.getText();
                } else if (parser.getEventType() == XmlPullParser.END_TAG) {
                    tagName = parser.getName();
                    if (updateReasonAttribute != null) {
                        updateReason.put(tagName, updateReasonAttribute);
                        updateReasonAttribute = null;
                    }
                }
                if (!tagName.equals(QBSignalingSpec.QBSignalField.REASON.getValue())) {
                    // Leaving the parser on the final end tag hands that position back to the
                    // caller.
                    parser.next();
                }
            }
        } catch (XmlPullParserException e) {
            // Errors are printed, and the partial map is returned.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return updateReason;
    }

    @Override
    public XmlStringBuilder parseToXML(Object value) {
        XmlStringBuilder sessionDescrXMLBuilder = new XmlStringBuilder();
        // value is never read, so every argument, null included, gives this same output.
        sessionDescrXMLBuilder.element("reason", "reconnect");
        return sessionDescrXMLBuilder;
    }

    @Override
    public Map<String,String> parseFromXML(XmlPullParser parser) {
        return parseUpdateReasonXml(parser);
    }
}
