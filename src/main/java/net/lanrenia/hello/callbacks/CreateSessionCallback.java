/*
 * Receives the result of a QuickBlox session request and only logs it: a debug line on success, or
 * one listing the errors on failure. The constructor keeps no state.
 */
package net.lanrenia.hello.callbacks;

import android.app.Activity;
import android.os.Bundle;

import com.quickblox.auth.session.QBSession;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;

import net.lanrenia.hello.utils.Utils;

public class CreateSessionCallback  implements QBEntityCallback<QBSession> {

    private static String logTag = CreateSessionCallback.class.getSimpleName();

    public CreateSessionCallback(Activity activity){

    }

    @Override
    public void onSuccess(QBSession session, Bundle params) {
        Utils.logDebug(logTag, "Session created successfully.");
        }

    @Override
    public void onError(QBResponseException e) {
       Utils.logDebug(logTag, "Failed to create session." + e.getErrors());
    }
}
