// Stand-in for the unserved QuickBlox SDK: the push environment of an event.
package com.quickblox.messages.model;

public enum QBEnvironment {
    DEVELOPMENT,
    PRODUCTION
}
