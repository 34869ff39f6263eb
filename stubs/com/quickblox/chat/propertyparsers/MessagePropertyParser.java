// Stand-in for the unserved QuickBlox SDK: turns a message property to and from its XML form.
package com.quickblox.chat.propertyparsers;

import org.jivesoftware.smack.util.XmlStringBuilder;
import org.xmlpull.v1.XmlPullParser;

public interface MessagePropertyParser<T> {
    XmlStringBuilder parseToXML(Object value);

    T parseFromXML(XmlPullParser parser);
}
