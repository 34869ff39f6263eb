// Stand-in for the unserved QuickBlox conference SDK: a conference error.
package com.quickblox.conference;

public class WsException extends Exception {
    public WsException(String message) {
        super(message);
    }
}
