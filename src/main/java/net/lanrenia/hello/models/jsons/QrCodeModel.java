/*
 * Holds a success flag and a message with getters and setters; the empty constructor leaves
 * success false and message null, and the two-argument constructor sets both.
 */
package net.lanrenia.hello.models.jsons;

public class QrCodeModel {
    private boolean success;
    private String message;

    public QrCodeModel() {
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

    public QrCodeModel(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
