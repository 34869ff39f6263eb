/*
 * Declares only nested callback interfaces and has no methods of its own, so classes implement the
 * nested interfaces.
 */
package net.lanrenia.hello.utils.callbacks;

import com.quickblox.customobjects.model.QBCustomObject;

/**
 * Groups the callbacks that report the creation of the user's records. Each nested interface pairs
 * one success method with one error method that takes a message string.
 */
public interface HelloUserCallback {

    interface HelloUserBasicCreatedCallback {
        /**
         * On success, the created QBCustomObject is handed over.
         */
        void onHelloUserBasicCreatedSuccess(QBCustomObject qbCustomObject);

        void onHelloUserBasicCreatedError(String error);
    }

    interface HelloUserCreatedCallback {
        void onHelloUserCreatedSuccess();

        void onHelloUserCreatedError(String error);
    }
}
