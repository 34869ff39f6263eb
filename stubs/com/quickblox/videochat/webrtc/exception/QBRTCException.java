// Stand-in for the unserved QuickBlox SDK: a call error.
package com.quickblox.videochat.webrtc.exception;

public class QBRTCException extends Exception {
    public QBRTCException(String message) {
        super(message);
    }
}
