// Stand-in for the unserved QuickBlox SDK: the base of the SDK's checked service errors.
package com.quickblox.core.exception;

public class BaseServiceException extends Exception {
    public BaseServiceException(String message) {
        super(message);
    }
}
