/*
 * Gson model of a server reply that carries a success flag and an optional JSON object, read from
 * the keys success and message.
 */
package net.lanrenia.hello.models.jsons;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

@SuppressWarnings("WeakerAccess")
public class JsonObjectReport {

    @SerializedName("success")
    @Expose
    private boolean success;

    /**
     * Left null when the reply has no message key or sets it to null.
     */
    @Nullable
    @SerializedName("message")
    @Expose
    private JsonObject message;

    public JsonObjectReport() {
    }

    public JsonObject getMessage() {
        return message;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setMessage(JsonObject message) {
        this.message = message;
    }

    /**
     * The Boolean is unboxed into a primitive field, so passing null throws NullPointerException.
     * The two-argument constructor behaves the same way.
     */
    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public JsonObjectReport(Boolean success, JsonObject message) {
        this.success = success;
        this.message = message;
    }
}
