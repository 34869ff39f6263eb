/*
 * Gson-mapped pair of a user id and username, read from the JSON keys user_id and username;
 * HelloMatch carries a list of these as its block list.
 */
package net.lanrenia.hello.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BlockList implements Serializable {

	@SerializedName("user_id")
	@Expose
	private Integer user_id;

	@SerializedName("username")
	@Expose
	private String username;

	public Integer getUser_id() {
		return user_id;
	}

	public String getUsername() {
		return username;
	}

	public void setUser_id(Integer user_id) {
		this.user_id = user_id;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public BlockList(Integer user_id, String username) {
		this.user_id = user_id;
		this.username = username;
	}

	/**
	 * The no-argument constructor lets a deserializer create an empty instance before it fills the
	 * fields.
	 */
	public BlockList() {
	}
}
