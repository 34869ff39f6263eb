/*
 * Listener for a current-user data update: success passes the QBCustomObject, error passes
 * nothing.
 */
package net.lanrenia.hello.helpers;

import com.quickblox.customobjects.model.QBCustomObject;

public interface CustomQueryHelperCallback {
    interface CurrentUser {
        void onDataUpdatedSuccess(QBCustomObject qbCustomObject);
        void onDataUpdatedError();
    }
}
