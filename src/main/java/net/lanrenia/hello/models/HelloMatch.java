/*
 * Gson model of a match record: the other user's identity, VIP flag and location, that user's
 * block list, and gender and country filter strings. Gson fills each field from its
 * @SerializedName key. Every field is an object type, so a key missing from the JSON leaves that
 * field null rather than giving it a default value.
 */
package net.lanrenia.hello.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HelloMatch {

	@SerializedName("username")
	private String username;

	@SerializedName("userID")
	private Integer userID;

	@SerializedName("gender")
	private String gender;

	/**
	 * Boolean rather than boolean, so getIs_vip() returns null when the key is absent, and
	 * unboxing that result directly would throw.
	 */
	@SerializedName("is_vip")
	private Boolean is_vip;

	@SerializedName("city")
	private String city;

	@SerializedName("country")
	private String country;

	/**
	 * The JSON key for this list is "c", not "blockList", so the incoming JSON must use "c" or the
	 * list stays null. Each entry is a BlockList with its own user_id and username.
	 */
	@SerializedName("c")
	private ArrayList<BlockList> blockList;

	@SerializedName("genderFilter")
	private String genderFilter;

	@SerializedName("countryFilter")
	private String countryFilter;


	public HelloMatch() {
	}

	public ArrayList<BlockList> getBlockList() {
		return blockList;
	}

	public String getCity() {
		return city;
	}

	public String getCountry() {
		return country;
	}

	public String getCountryFilter() {
		return countryFilter;
	}

	public String getGender() {
		return gender;
	}

	public String getGenderFilter() {
		return genderFilter;
	}

	public Boolean getIs_vip() {
		return is_vip;
	}

	public Integer getUserID() {
		return userID;
	}

	public String getUsername() {
		return username;
	}

	public void setBlockList(ArrayList<BlockList> blockList) {
		this.blockList = blockList;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setCountryFilter(String countryFilter) {
		this.countryFilter = countryFilter;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setGenderFilter(String genderFilter) {
		this.genderFilter = genderFilter;
	}

	public void setIs_vip(Boolean is_vip) {
		this.is_vip = is_vip;
	}

	public void setUserID(Integer userID) {
		this.userID = userID;
	}

	public void setUsername(String username) {
		this.username = username;
	}


	public HelloMatch(String username, Integer userID, String gender, Boolean is_vip, String city, String country, ArrayList<BlockList> blockList, String genderFilter, String countryFilter) {
		this.username = username;
		this.userID = userID;
		this.gender = gender;
		this.is_vip = is_vip;
		this.city = city;
		this.country = country;
		this.blockList = blockList;
		this.genderFilter = genderFilter;
		this.countryFilter = countryFilter;
	}
}
