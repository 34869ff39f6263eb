/*
 * Converts a map of user-info strings to and from a user-info XML element. parseToXML writes each
 * key as a child element name, with its value as the text. parseFromXML delegates to
 * parseUserInfoXml, which stores the last text seen under the name of the next end tag and stops
 * on the user-info end tag.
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

public class UserInfoParser implements MessagePropertyParser<Map<String, String>> {

    @Override
    public XmlStringBuilder parseToXML(Object value) {
        XmlStringBuilder sessionDescrXMLBuilder = new XmlStringBuilder();
        sessionDescrXMLBuilder.openElement(QBSignalingSpec.QBSignalField.USER_INFO.getValue());
        // Unchecked cast: value must be a Map of String to String, and a null value throws
        // NullPointerException at keySet.
        Map<String, String> mapUserInfo = (Map<String, String>)value;
        Set<String> userInfoAttributes = mapUserInfo.keySet();
        for(String key: userInfoAttributes){
            String attributeVal = mapUserInfo.get(key);
            // Keys are used directly as element names, and entries appear in the map's iteration
            // order.
            sessionDescrXMLBuilder.element(key, attributeVal);
        }
        sessionDescrXMLBuilder.closeElement(QBSignalingSpec.QBSignalField.USER_INFO.getValue());
        return sessionDescrXMLBuilder;
    }

    @Override
    public Map<String, String> parseFromXML(XmlPullParser parser) {
        return parseUserInfoXml(parser);
    }

    private Map<String, String> parseUserInfoXml(XmlPullParser parser) {
        Map<String, String> userInfoElementsMap = new HashMap<>();
        String tagName = "";
        String userInfoAttribute = null;
        try {
            // Example: <a>1</a><b>2</b> inside the wrapper yields {a=1, b=2}. A repeated child
            // name keeps only its last value.
            while (!tagName.equals(QBSignalingSpec.QBSignalField.USER_INFO.getValue())) {
                if (parser.getEventType() == XmlPullParser.TEXT) {
                    userInfoAttribute = parser.getText();
                } else if (parser.getEventType() == XmlPullParser.END_TAG) {
                    tagName = parser.getName();
                    if (userInfoAttribute != null) {
                        userInfoElementsMap.put(tagName, userInfoAttribute);
                        // Resetting the held text keeps one value from being attached to a later
                        // end tag.
                        userInfoAttribute = null;
                    }
                }
                // The parser stays on the user-info end tag so the caller continues from that
                // point.
                if (!tagName.equals(QBSignalingSpec.QBSignalField.USER_INFO.getValue())) {
                    parser.next();
                }
            }
        } catch (XmlPullParserException e) {
            // Errors are printed, and the entries collected so far are returned.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return userInfoElementsMap;
    }
}
