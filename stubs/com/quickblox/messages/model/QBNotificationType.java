// Stand-in for the unserved QuickBlox SDK: the kind of a push event.
package com.quickblox.messages.model;

public enum QBNotificationType {
    PUSH,
    EMAIL
}
