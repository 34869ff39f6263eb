// Stand-in for the unserved QuickBlox SDK: REST chat requests (dialogs and message history) against QBStubServer.
package com.quickblox.chat;

import com.quickblox.auth.session.QBSessionManager;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.core.Performer;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.helper.StringifyArrayList;
import com.quickblox.core.request.QBRequestGetBuilder;
import com.quickblox.core.server.QBStubRequest;
import com.quickblox.core.server.QBStubServer;

import java.util.ArrayList;
import java.util.Collection;

public final class QBRestChatService {
    private QBRestChatService() {
    }

    /** Creates the private dialog with the dialog's recipient, or returns the one that exists. */
    public static Performer<QBChatDialog> createChatDialog(final QBChatDialog dialog) {
        return new QBStubRequest<>(params -> {
            int me = QBSessionManager.getInstance().requireUserId();
            // This stub refuses group and public-group dialogs with a 422 error and serves only
            // private ones, unlike the QuickBlox REST API, which also creates group dialogs.
            if (dialog.getType() != null && dialog.getType() != QBDialogType.PRIVATE) {
                throw new QBResponseException(422, "only private dialogs are served by the stand-in");
            }
            Integer other = dialog.getRecipientId();
            if (other == null) {
                for (Integer o : dialog.getOccupants()) {
                    if (o != null && o != me) {
                        other = o;
                        break;
                    }
                }
            }
            if (other == null) {
                throw new QBResponseException(422, "occupants_ids is required");
            }
            QBStubServer server = QBStubServer.get();
            return server.dialogView(server.getOrCreatePrivateDialog(me, other), me);
        });
    }

    /** The local user's dialogs, newest last message first unless the builder sorts; type may be null. */
    public static Performer<ArrayList<QBChatDialog>> getChatDialogs(final QBDialogType type, final QBRequestGetBuilder builder) {
        return new QBStubRequest<>(params -> {
            int me = QBSessionManager.getInstance().requireUserId();
            QBStubServer server = QBStubServer.get();
            ArrayList<QBChatDialog> out = new ArrayList<>(server.dialogsOf(me, type, builder));
            QBStubServer.putPaging(params, server.dialogsOf(me, type, null).size(), builder);
            return out;
        });
    }

    public static Performer<QBChatDialog> getChatDialogById(final String dialogId) {
        return new QBStubRequest<>(params -> QBStubServer.get().dialogView(dialogId, QBSessionManager.getInstance().requireUserId()));
    }

    /** A page of the dialog's history (oldest first unless the builder sorts, e.g. sortDesc("date_sent")); the local user has read what it fetches. */
    public static Performer<ArrayList<QBChatMessage>> getDialogMessages(final QBChatDialog dialog, final QBRequestGetBuilder builder) {
        return new QBStubRequest<>(params -> {
            int me = QBSessionManager.getInstance().requireUserId();
            QBStubServer server = QBStubServer.get();
            String id = dialog.getDialogId();
            if (id == null && dialog.getRecipientId() != null) {
                id = server.getOrCreatePrivateDialog(me, dialog.getRecipientId());
            }
            ArrayList<QBChatMessage> out = new ArrayList<>(server.dialogMessages(id, me, builder));
            QBStubServer.putPaging(params, server.dialogMessagesCount(id, me), builder);
            return out;
        });
    }

    public static Performer<Void> deleteDialog(final String dialogId, final boolean forceDelete) {
        return new QBStubRequest<>(params -> {
            QBStubServer.get().deleteDialog(dialogId, QBSessionManager.getInstance().requireUserId(), forceDelete);
            return null;
        });
    }

    /** Marks the messages read by the local user (all of the dialog's when messageIds is null or empty). */
    public static Performer<Void> markMessagesAsRead(final String dialogId, final Collection<String> messageIds) {
        return new QBStubRequest<>(params -> {
            int me = QBSessionManager.getInstance().requireUserId();
            if (messageIds == null || messageIds.isEmpty()) {
                QBStubServer.get().markDialogRead(dialogId, me);
            } else {
                for (String id : messageIds) {
                    QBStubServer.get().markMessageRead(dialogId, id, me);
                }
            }
            return null;
        });
    }

    public static Performer<Void> markMessagesAsRead(final String dialogId, final StringifyArrayList<String> messageIds) {
        return markMessagesAsRead(dialogId, (Collection<String>) messageIds);
    }
}
