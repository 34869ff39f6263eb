/*
 * Two entry points feed FriendsDialogHolder from incoming messages: onGlobalMessageReceived for
 * chat messages and onSystemMessageReceived for dialog notifications. Each updates or adds the
 * held dialog first, then tells every registered ManagingDialogsCallbacks. onDialogUpdated covers
 * a dialog already held, onNewDialogLoaded one fetched from the server, and onDialogCreated one
 * built locally from a notification. Listeners are called synchronously: on the thread that
 * delivers the message or, for a fetched dialog, on the thread the SDK's result callback uses. The
 * listener set is the only state of its own.
 */
package net.lanrenia.hello.helpers;

import android.os.Bundle;

import com.quickblox.chat.QBRestChatService;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import net.lanrenia.hello.chat.utils.FriendsDialogHolder;

/**
 * Keeps the dialogs in FriendsDialogHolder up to date with incoming chat and system messages and
 * tells its listeners which dialog changed.
 */
public class DialogsManager {

    /**
     * Properties of the system message a chat screen sends with each message (see
     * ChatUserActivity.createChatNotificationForUpdate).
     */
    private static final String PROPERTY_NOTIFICATION_TYPE = "notification_type";
    private static final String PROPERTY_DIALOG_ID = "_id";
    private static final String PROPERTY_DIALOG_NAME = "name";
    private static final String PROPERTY_DIALOG_TYPE = "type";
    private static final String DIALOG_NOTIFICATION = "1";

    /**
     * A copy-on-write set: each notify loop walks a snapshot, so adding a listener during a
     * notification is allowed. The same listener object is kept only once.
     */
    private final Set<ManagingDialogsCallbacks> managingDialogsCallbackListener = new CopyOnWriteArraySet<>();

    /**
     * A chat message from another user. A held dialog gets the message as its last one and one more
     * unread message; an unknown dialog is loaded from the server first.
     */
    public void onGlobalMessageReceived(String dialogId, QBChatMessage chatMessage) {
        // A null result means the dialog is not held yet.
        QBChatDialog dialog = FriendsDialogHolder.getInstance().getDialogByDialogId(dialogId);
        if (dialog != null) {
            updateDialog(dialog, chatMessage);
            // Listeners are told after the update, so they read the new last message and unread
            // count.
            notifyListenersDialogUpdated(dialogId);
        } else {
            // The received message is not applied to the fetched dialog; the dialog is added as
            // the server returns it.
            QBRestChatService.getChatDialogById(dialogId).performAsync(new QBEntityCallback<QBChatDialog>() {
                @Override
                public void onSuccess(QBChatDialog chatDialog, Bundle bundle) {
                    FriendsDialogHolder.getInstance().addDialog(chatDialog);
                    notifyListenersNewDialogLoaded(chatDialog);
                }

                // On failure nothing is stored and no listener is told.
                @Override
                public void onError(QBResponseException e) {
                }
            });
        }
    }

    /**
     * A dialog notification from another user: a held dialog takes its text as the last message, an
     * unknown one is built from the notification's properties and reported as created. Other system
     * messages are ignored.
     */
    public void onSystemMessageReceived(QBChatMessage systemMessage) {
        // Calling equals on the constant keeps this null-safe: a message without the property is
        // simply ignored.
        if (!DIALOG_NOTIFICATION.equals(systemMessage.getProperty(PROPERTY_NOTIFICATION_TYPE))) {
            return;
        }
        Object dialogId = systemMessage.getProperty(PROPERTY_DIALOG_ID);
        if (dialogId == null) {
            return;
        }
        QBChatDialog dialog = FriendsDialogHolder.getInstance().getDialogByDialogId(dialogId.toString());
        if (dialog != null) {
            // Only the text changes here; the date, sender and unread count stay as they were,
            // unlike in updateDialog.
            dialog.setLastMessage(systemMessage.getBody());
            notifyListenersDialogUpdated(dialog.getDialogId());
        } else {
            dialog = buildDialogFromSystemMessage(dialogId.toString(), systemMessage);
            FriendsDialogHolder.getInstance().addDialog(dialog);
            notifyListenersDialogCreated(dialog);
        }
    }

    private QBChatDialog buildDialogFromSystemMessage(String dialogId, QBChatMessage systemMessage) {
        QBChatDialog dialog = new QBChatDialog(dialogId);
        Object name = systemMessage.getProperty(PROPERTY_DIALOG_NAME);
        dialog.setName(name == null ? null : name.toString());
        QBDialogType type = QBDialogType.PRIVATE;
        try {
            // Example: a missing type gives String.valueOf(null), "null", so parseInt throws
            // NumberFormatException and PRIVATE stays. An index outside values(), such as -1,
            // throws ArrayIndexOutOfBoundsException and is also caught.
            type = QBDialogType.values()[Integer.parseInt(String.valueOf(systemMessage.getProperty(PROPERTY_DIALOG_TYPE)))];
        } catch (RuntimeException e) {
            // A missing or unknown type keeps the private type, the only one the app opens.
        }
        dialog.setType(type);
        // The sender is recorded as the recipient, which in a private dialog is the other user.
        dialog.setRecipientId(systemMessage.getSenderId());
        dialog.setLastMessage(systemMessage.getBody());
        dialog.setLastMessageDateSent(systemMessage.getDateSent());
        dialog.setLastMessageUserId(systemMessage.getSenderId());
        return dialog;
    }

    private void updateDialog(QBChatDialog dialog, QBChatMessage chatMessage) {
        dialog.setLastMessage(chatMessage.getBody());
        dialog.setLastMessageDateSent(chatMessage.getDateSent());
        dialog.setLastMessageUserId(chatMessage.getSenderId());
        Integer unread = dialog.getUnreadMessageCount();
        // Example: a null count becomes 1, and a count of 3 becomes 4.
        dialog.setUnreadMessageCount(unread == null ? 1 : unread + 1);
    }

    public void addManagingDialogsCallbackListener(ManagingDialogsCallbacks listener) {
        // Null is ignored, and adding the same listener again leaves the set unchanged.
        if (listener != null) {
            managingDialogsCallbackListener.add(listener);
        }
    }

    private void notifyListenersDialogCreated(QBChatDialog chatDialog) {
        for (ManagingDialogsCallbacks listener : managingDialogsCallbackListener) {
            listener.onDialogCreated(chatDialog);
        }
    }

    private void notifyListenersDialogUpdated(String dialogId) {
        for (ManagingDialogsCallbacks listener : managingDialogsCallbackListener) {
            listener.onDialogUpdated(dialogId);
        }
    }

    private void notifyListenersNewDialogLoaded(QBChatDialog chatDialog) {
        for (ManagingDialogsCallbacks listener : managingDialogsCallbackListener) {
            listener.onNewDialogLoaded(chatDialog);
        }
    }

    public interface ManagingDialogsCallbacks {

        void onDialogCreated(QBChatDialog chatDialog);

        /**
         * Receives the dialog id, not a dialog object.
         */
        void onDialogUpdated(String chatDialog);

        void onNewDialogLoaded(QBChatDialog chatDialog);
    }
}
