/*
 * Plain holder for one call-history row: five public fields that can be set directly or through
 * the getters and setters, with no validation.
 */
package net.lanrenia.hello.models;

public class HelloCallHistory {


	public int id;
	public int userid;
	public String name;
	public int udid;
	/**
	 * VIP state is kept as an int, not a boolean, and nothing here limits it to particular values.
	 */
	public int isVIP;


	public HelloCallHistory() {
	}


	public int getId() {
		return id;
	}

	public int getIsVIP() {
		return isVIP;
	}


	public String getName() {
		return name;
	}

	public int getUdid() {
		return udid;
	}

	public int getUserid() {
		return userid;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsVIP(int isVIP) {
		this.isVIP = isVIP;
	}


	public void setName(String name) {
		this.name = name;
	}

	public void setUdid(int udid) {
		this.udid = udid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public HelloCallHistory(int id, int userid, String name, int udid, int isVIP) {
		this.id = id;
		this.userid = userid;
		this.name = name;
		this.udid = udid;
		this.isVIP = isVIP;
	}
}
