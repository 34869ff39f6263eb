/*
 * Gson model of a reply with a success flag and an integer total read from the key
 * total_super_hearts.
 */
package net.lanrenia.hello.models.jsons;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JsonReportSuperHearts {

    @SerializedName("success")
    @Expose
    private boolean success;
    /**
     * A reply without this key leaves the count at 0, which looks the same as a real zero.
     */
    @SerializedName("total_super_hearts")
    @Expose
    private int total_super_hearts;

    public JsonReportSuperHearts() {
    }

    public boolean getSuccess() {
        return success;
    }

    public int getTotal_super_hearts() {
        return total_super_hearts;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTotal_super_hearts(int total_super_hearts) {
        this.total_super_hearts = total_super_hearts;
    }

    public JsonReportSuperHearts(boolean success, int total_super_hearts) {

        this.success = success;
        this.total_super_hearts = total_super_hearts;
    }
}
