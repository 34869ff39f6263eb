/*
 * Pairs a success flag with an optional message; the empty constructor leaves success false and
 * message null, and the two-argument constructor accepts a null message.
 */
package net.lanrenia.hello.models.jsons;

import javax.annotation.Nullable;

public class JsonReport {
    private boolean success;
    private String message;

    public JsonReport() {
    }

    public String getMessage() {
        return message;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public JsonReport(boolean success, @Nullable String message) {
        this.success = success;
        this.message = message;
    }
}
