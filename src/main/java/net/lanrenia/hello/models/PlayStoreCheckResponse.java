/*
 * Gson model of a response with an expiryDate string and a success flag; both fields are @Expose,
 * and success stays null if its key is absent.
 */
package net.lanrenia.hello.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlayStoreCheckResponse {

	@SerializedName("expiryDate")
	@Expose
	private String expiryDate;
	@SerializedName("success")
	@Expose
	private Boolean success;

	public String getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	public Boolean getSuccess() {
		return success;
	}

	public void setSuccess(Boolean success) {
		this.success = success;
	}

}
