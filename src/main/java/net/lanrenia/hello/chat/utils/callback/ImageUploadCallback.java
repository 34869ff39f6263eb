/*
 * A two-way upload outcome. The error carries no cause, so callers can only report a generic
 * failure.
 */
package net.lanrenia.hello.chat.utils.callback;

import com.quickblox.chat.model.QBAttachment;

/**
 * Result of FriendsChatHelper.uploadFileToServer: the attachment that points at the uploaded file,
 * or an error.
 */
public interface ImageUploadCallback {

    void onSuccess(QBAttachment qbAttachment);

    void onError();
}
