/*
 * Declares listener pairs for chat-group operations. Each nested interface has a success method
 * and an error method that receives a message string. The success method carries a list of chat
 * dialogs, a list of custom objects, or nothing.
 */
package net.lanrenia.hello.utils.callbacks;

import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.customobjects.model.QBCustomObject;

import java.util.List;

public interface ChatGroupCallback {

    public interface GetChatGroupsCallback {
        void onGetChatGroupsSuccess(List<QBChatDialog> newConversations);

        void onGetChatGroupsError(String errorMessage);
    }

    public interface GetUserUpdatedInChatCallback {
        void onGetUserUpdatedInChatSuccess(List<QBCustomObject> myFriends);

        void onGetUserUpdatedInChatError(String errorMessage);
    }

    public interface GetUserRemovedInChatCallback {
        void onGetUserRemovedInChatSuccess(List<QBCustomObject> myFriends);

        void onGetUserRemovedInChatError(String errorMessage);
    }

    public interface GetUsersInsideChatCallback {
        void onGetUsersInsideChatSuccess(List<QBCustomObject> myFriends);

        void onGetUsersInsideChatError(String errorMessage);
    }

    /**
     * These two listeners report success with no payload. Only the error path carries data.
     */
    public interface GetUserRegisterInChatCallback {
        void onGetUserRegisterInChatSuccess();

        void onGetUserRegisterInChatError(String errorMessage);
    }

    public interface GetSendNotificationInsideChatCallback {
        void onGetSendNotificationInsideChatSuccess();

        void onGetSendNotificationInsideChatError(String errorMessage);
    }
}
