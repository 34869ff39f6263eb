// Stand-in for the unserved QuickBlox SDK: builds local dialog objects before they are created on the server.
package com.quickblox.chat.utils;

import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBDialogType;

import java.util.ArrayList;
import java.util.List;

public final class DialogUtils {
    private DialogUtils() {
    }

    /** A private dialog with the user (no id until QBRestChatService.createChatDialog). */
    public static QBChatDialog buildPrivateDialog(Integer recipientId) {
        QBChatDialog d = new QBChatDialog();
        d.setType(QBDialogType.PRIVATE);
        List<Integer> occ = new ArrayList<>();
        occ.add(recipientId);
        d.setOccupantsIds(occ);
        d.setRecipientId(recipientId);
        return d;
    }

    public static QBChatDialog buildDialog(String name, QBDialogType type, List<Integer> occupantIds) {
        QBChatDialog d = new QBChatDialog();
        d.setName(name);
        d.setType(type);
        d.setOccupantsIds(occupantIds);
        if (type == QBDialogType.PRIVATE && occupantIds != null && occupantIds.size() == 1) {
            d.setRecipientId(occupantIds.get(0));
        }
        return d;
    }
}
