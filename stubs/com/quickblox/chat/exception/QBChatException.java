// Stand-in for the unserved QuickBlox SDK: an error reported to chat listeners.
package com.quickblox.chat.exception;

public class QBChatException extends Exception {
    public QBChatException(String message) {
        super(message);
    }

    public QBChatException(String message, Throwable cause) {
        super(message, cause);
    }
}
