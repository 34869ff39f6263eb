/*
 * Converts a list of opponent user ids to and from the XML carried in signaling messages.
 * parseToXML writes one opponent-id child per id inside an opponents-ids wrapper. parseFromXML
 * pulls parser events, turning the last text seen into an integer when the next end tag arrives,
 * until the wrapper's end tag is reached.
 */
package com.quickblox.videochat.webrtc.parsers;

import com.quickblox.chat.propertyparsers.MessagePropertyParser;
import com.quickblox.videochat.webrtc.QBSignalingSpec;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.util.XmlStringBuilder;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class OpponentsParser implements MessagePropertyParser<List<Integer>> {
    private List<Integer> parseOpponentsFromXML(XmlPullParser parser) {
        List<Integer> users = new ArrayList<>();
        String tagName = "";
        String userId = null;
        try {
            // The loop ends with the parser resting on the wrapper's end tag, because the parser
            // is advanced only while that tag has not been seen.
            while (!tagName.equals(QBSignalingSpec.QBSignalField.OPPONENTS_IDS.getValue())) {
                parser.getEventType();
                if (parser.getEventType() == XmlPullParser.TEXT) {
                    userId = parser.getText();
                } else if (parser.getEventType() == XmlPullParser.END_TAG) {
                    if (userId != null) {
                        // Example: <id>5</id><id>7</id> inside the wrapper yields [5, 7].
                        // Non-numeric text makes Integer.valueOf throw NumberFormatException,
                        // which neither catch below handles.
                        users.add(Integer.valueOf(userId));
                        userId = null;
                    }
                    tagName = parser.getName();
                }
                if (!tagName.equals(QBSignalingSpec.QBSignalField.OPPONENTS_IDS.getValue())) {
                    parser.next();
                }
            }
        } catch (XmlPullParserException e) {
            // On a parse or IO error the ids gathered so far are returned instead of an exception.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return users;
    }

    @Override
    public XmlStringBuilder parseToXML(Object value) {
        XmlStringBuilder newOpponentsXMLBuilder = new XmlStringBuilder();
        // Unchecked cast: value must be a List of Integer. A null element is written as the text
        // null by String.valueOf.
        List<Integer> opponentsIds = (List<Integer>)value;
        newOpponentsXMLBuilder.openElement(QBSignalingSpec.QBSignalField.OPPONENTS_IDS.getValue());
        for(Integer opponent:opponentsIds){
            newOpponentsXMLBuilder.element(
                            QBSignalingSpec.QBSignalField.OPPONENT_ID.getValue(),
                            String.valueOf(opponent));
        }
        newOpponentsXMLBuilder.closeElement(QBSignalingSpec.QBSignalField.OPPONENTS_IDS.getValue());
        return newOpponentsXMLBuilder;
    }

    @Override
    public List<Integer> parseFromXML(XmlPullParser parser) {
        return parseOpponentsFromXML(parser);
    }


}
