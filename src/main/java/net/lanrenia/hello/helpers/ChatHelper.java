/*
 * A thin wrapper over QuickBlox chat REST calls that keeps FriendsDialogHolder in step with the
 * server. getDialogs adds each loaded page of dialogs to the holder before passing it on.
 * deleteDialog removes a dialog from the holder only after the server confirms the delete. Errors
 * go to the caller's callback unchanged and leave the holder as it was. The only state is the
 * singleton instance.
 */
package net.lanrenia.hello.helpers;

import android.os.Bundle;

import com.quickblox.chat.QBChatService;
import com.quickblox.chat.QBRestChatService;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.request.QBRequestGetBuilder;
import com.quickblox.users.model.QBUser;

import java.util.ArrayList;

import net.lanrenia.hello.chat.utils.FriendsDialogHolder;

/**
 * The chat calls of the friends list: the user's dialogs, deleting a dialog and the user logged
 * in to chat. Loaded dialogs are kept in FriendsDialogHolder.
 */
public class ChatHelper {

    /**
     * Created on the first getInstance call and never reset afterwards.
     */
    private static ChatHelper instance;

    /**
     * Lazy singleton. The method is synchronized so two threads cannot each create an instance on
     * first use.
     */
    public static synchronized ChatHelper getInstance() {
        if (instance == null) {
            instance = new ChatHelper();
        }
        return instance;
    }

    private ChatHelper() {
    }

    /**
     * The user logged in to chat, or null before the chat login.
     */
    public static QBUser getCurrentUser() {
        return QBChatService.getInstance().getUser();
    }

    /**
     * Loads the user's dialogs of every type, filtered and paged by the builder.
     */
    public void getDialogs(QBRequestGetBuilder requestBuilder,
                           final QBEntityCallback<ArrayList<QBChatDialog>> callback) {
        // performAsync returns at once; the result arrives later in the anonymous callback, which
        // then calls the caller's callback.
        QBRestChatService.getChatDialogs(null, requestBuilder).performAsync(
                new QBEntityCallback<ArrayList<QBChatDialog>>() {
                    @Override
                    public void onSuccess(ArrayList<QBChatDialog> dialogs, Bundle bundle) {
                        // The holder is filled first, so the caller's onSuccess already finds
                        // these dialogs there.
                        FriendsDialogHolder.getInstance().addDialogs(dialogs);
                        callback.onSuccess(dialogs, bundle);
                    }

                    @Override
                    public void onError(QBResponseException e) {
                        // Nothing is added to the holder on error.
                        callback.onError(e);
                    }
                });
    }

    /**
     * Deletes the dialog for the current user only; the other occupant keeps it.
     */
    public void deleteDialog(final QBChatDialog dialog, final QBEntityCallback<Void> callback) {
        // The id is read here and read again on success, both times from the same dialog object
        // the method received.
        QBRestChatService.deleteDialog(dialog.getDialogId(), false).performAsync(
                new QBEntityCallback<Void>() {
                    @Override
                    public void onSuccess(Void result, Bundle bundle) {
                        // The dialog is removed only once the server has deleted it, so a failed
                        // delete leaves it listed.
                        FriendsDialogHolder.getInstance().deleteDialog(dialog.getDialogId());
                        callback.onSuccess(result, bundle);
                    }

                    @Override
                    public void onError(QBResponseException e) {
                        callback.onError(e);
                    }
                });
    }
}
