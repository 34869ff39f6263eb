// Stand-in for the unserved QuickBlox SDK: receives system messages (on the main looper).
package com.quickblox.chat.listeners;

import com.quickblox.chat.exception.QBChatException;
import com.quickblox.chat.model.QBChatMessage;

public interface QBSystemMessageListener {
    void processMessage(QBChatMessage message);

    void processError(QBChatException exception, QBChatMessage message);
}
