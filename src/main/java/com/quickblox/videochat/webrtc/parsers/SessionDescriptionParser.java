/*
 * Maps between a flat string map and a session-description XML element whose children hold key and
 * value pairs. parseToXML writes each entry as a child element named by its key, in the map's
 * iteration order. parseFromXML walks parser events, storing the last text seen under the name of
 * the next end tag, and stops on the wrapper's end tag.
 */
package com.quickblox.videochat.webrtc.parsers;

import com.quickblox.chat.propertyparsers.MessagePropertyParser;
import com.quickblox.videochat.webrtc.QBSignalingSpec;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.jivesoftware.smack.util.XmlStringBuilder;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SessionDescriptionParser implements MessagePropertyParser<Map<String,String>> {
    private Map<String, String> parseSessionDescriptionXml(XmlPullParser parser) {
        Map<String, String> sessionDescrElementsMap = new HashMap<>();
        String tagName = "";
        String sessionDescrAttribute = null;
        try {
            // Each end tag that follows text becomes a map entry, and a repeated child name keeps
            // only its last value. Example: <a>1</a><b>2</b> yields {a=1, b=2}.
            while (!tagName.equals(QBSignalingSpec.QBSignalField.SESSION_DESCRIPTION.getValue())) {
                if (parser.getEventType() == XmlPullParser.TEXT) {
                    sessionDescrAttribute = parser.getText();
                } else if (parser.getEventType() == XmlPullParser.END_TAG) {
                    tagName = parser.getName();
                    // Clearing the held text after each entry stops one value from being stored
                    // again under a later end tag.
                    if (sessionDescrAttribute != null) {
                        sessionDescrElementsMap.put(tagName, sessionDescrAttribute);
                        sessionDescrAttribute = null;
                    }
                }
                // The parser is not advanced past the wrapper's end tag, so the caller resumes
                // from there.
                if (!tagName.equals(QBSignalingSpec.QBSignalField.SESSION_DESCRIPTION.getValue())) {
                    parser.next();
                }
            }
        } catch (XmlPullParserException e) {
            // Errors are printed, and the entries read up to that point are returned.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return sessionDescrElementsMap;
    }

    @Override
    public XmlStringBuilder parseToXML(Object value) {
        XmlStringBuilder sessionDescrXMLBuilder = new XmlStringBuilder();
        sessionDescrXMLBuilder.openElement(QBSignalingSpec.QBSignalField.SESSION_DESCRIPTION.getValue());
        // Unchecked cast: value must be a Map of String to String.
        Map<String, String> mapSessionDescr = (Map<String, String>)value;
        Set<String> sessionDescrAttributes = mapSessionDescr.keySet();
        for(String key: sessionDescrAttributes){
            String attributeVal = mapSessionDescr.get(key);
            sessionDescrXMLBuilder.element(key, attributeVal);
        }
        sessionDescrXMLBuilder.closeElement(QBSignalingSpec.QBSignalField.SESSION_DESCRIPTION.getValue());
        return sessionDescrXMLBuilder;
    }

    @Override
    public Map<String,String> parseFromXML(XmlPullParser parser) {
        return parseSessionDescriptionXml(parser);
    }
}
