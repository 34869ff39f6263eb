// Stand-in for the unserved QuickBlox SDK: the error of a request, with the HTTP status and error texts.
package com.quickblox.core.exception;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QBResponseException extends Exception {
    private final int httpStatusCode;
    private final List<String> errors;

    public QBResponseException(int httpStatusCode, List<String> errors) {
        super(join(errors));
        this.httpStatusCode = httpStatusCode;
        this.errors = errors == null ? new ArrayList<>() : new ArrayList<>(errors);
    }

    public QBResponseException(int httpStatusCode, String error) {
        this(httpStatusCode, Collections.singletonList(error));
    }

    public QBResponseException(String error) {
        this(0, error);
    }

    public QBResponseException(List<String> errors) {
        this(0, errors);
    }

    /** 0 when the failure happened before any server answer. */
    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public List<String> getErrors() {
        return new ArrayList<>(errors);
    }

    private static String join(List<String> errors) {
        if (errors == null || errors.isEmpty()) {
            return "";
        }
        return String.join(", ", errors);
    }
}
