/*
 * Holds a user's profile and counters, together with stranger and call state, and converts between
 * them and a QuickBlox custom object of class "Users". Incoming data goes through the
 * QBCustomObject constructor or addCustomObjectToHelloUser, and each value passes through a setter
 * that replaces missing or "null" text with a default. toCustomUserObject builds the outgoing
 * object and updateUser sends it. Each add* method changes one counter and then immediately pushes
 * the whole object through updateUser.
 */
package net.lanrenia.hello.models;

import android.content.SharedPreferences;
import android.os.Build;

import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.customobjects.QBCustomObjects;
import com.quickblox.customobjects.model.QBCustomObject;
import com.quickblox.videochat.webrtc.QBRTCSession;

import java.util.ArrayList;

import net.lanrenia.hello.HelloApplication;

public class HelloUser {

	public boolean hasLeveledUp;
	// Stranger info
	public String strangerUserId;
	/**
	 * transient, so Gson and Java serialization skip this dialog; the same holds for session
	 * below.
	 */
	public transient QBChatDialog chat_dialog;
	public String chat_id;
	public String strangerLevel;
	public String strangerCurrentRecId;
	public String strangerRecId;
	public String strangerCity;
	public String strangerVip;
	// For video call
	public transient QBRTCSession session;
	public String whoCalled = "";
	private String customRecordId;
	//Hello required infos
	private String recordId;
	private String userId;

	private String hearts;
	private String friendsNumber;
	private String fullName;
	private String status;
	private String localGlobal;
	private String deviceType;
	private String vip;
	private String country;
	private String city;
	private String nrOfReports;
	private String operatingSystem;
	private String adsTime; // date in format MM/dd/yyyy
	private String superHearts;
	// friends
	private ArrayList<String> friendsIds;
	/**
	 * The friend lists are parallel to friendsIds: index i in friendsNames, friendsRecIds and
	 * friendsDialogIds belongs to the friend whose id is at index i in friendsIds.
	 */
	private ArrayList<String> friendsNames; // ["Elvis" , "John" , "Bill"]
	private ArrayList<String> friendsRecIds;
	private ArrayList<String> friendsDialogIds;
	// Quickblox username and pass
	private String login;
	private String password;

	/**
	 * Every new instance starts with operatingSystem "Android" and deviceType set to the running
	 * device's Build.MODEL.
	 */
	public HelloUser() {

		this.operatingSystem = "Android";
		setDeviceType(Build.MODEL);

	}

	// Parses a number, falling back to 1 when the text is not a valid integer
	private int parseInt(String value) {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			// Because invalid text maps to 1, setHearts and setSuperHearts accept non-numeric text
			// such as "abc" (1 >= 0) and store it unchanged.
			return 1;
		}
	}

	// Adds a Custom Object To HelloUser object
	public void addCustomObjectToHelloUser(QBCustomObject object) {

		this.operatingSystem = "Android";
		setDeviceType(Build.MODEL);
		setRecordId(object.getCustomObjectId());
		setUserId(String.valueOf(object.getUserId()));
		// String.valueOf turns a missing field (null) into the text "null", which is why the
		// setters treat "null" like an empty value and substitute their default.
		setHearts(String.valueOf(object.getFields().get("Hearts")));
		setSuperHearts(String.valueOf(object.getFields().get("Superhearts")));
		setFriendsNumber(String.valueOf(object.getFields().get("Friends")));
		setRating(String.valueOf(object.getFields().get("Rating")));
		setVip(String.valueOf(object.getFields().get("VIP")));
		setAdsTime(String.valueOf(object.getFields().get("Ads_Time")));
		setNrOfReports(String.valueOf(object.getFields().get("Reports")));
		setLocalGlobal(String.valueOf(object.getFields().get("Local_Global")));
		setStatus(String.valueOf(object.getFields().get("Status")));
		setCountry(String.valueOf(object.getFields().get("Country")));

		// If any cast fails because a field is not an ArrayList, all four lists are reset to
		// empty, including any already assigned, so they stay parallel. A missing field is stored
		// as null and later replaced by an empty list in the getters.
		try {
			setMyFriendsIds((ArrayList<String>) object.getFields().get("My_Friends"));
			setFriendsNames((ArrayList<String>) object.getFields().get("Names_Friends"));
			setFriendsRecIds((ArrayList<String>) object.getFields().get("ID_Friends"));
			setFriendsDialogIds((ArrayList<String>) object.getFields().get("Chat_Friends_ID"));
		} catch (Exception e) {
			friendsIds = new ArrayList<>();
			friendsNames = new ArrayList<>();
			friendsRecIds = new ArrayList<>();
			friendsDialogIds = new ArrayList<>();
		}

	}

	// Adds 'add' to existing friendsSpots value and then updates the user
	public void addFriendsSpot(HelloApplication app, Integer add) {
		// getFriendsNumber() must hold integer text, since Integer.parseInt throws on anything
		// else, and in that case updateUser is never reached.
		setFriendsNumber(String.valueOf(Integer.parseInt(getFriendsNumber()) + add));
		updateUser(app);

	}

	// Adds 'add' to existing hearts value and then updates the user
	public void addHearts(HelloApplication app, Integer add) {
		// Example: with hearts "10", add -3 gives "7". Add -15 gives "-5", which setHearts
		// ignores, so hearts stays "10" and updateUser still sends the object.
		setHearts(String.valueOf(Integer.parseInt(getHearts()) + add));
		updateUser(app);

	}

	/**
	 * Same read, add, write and push sequence as addHearts, applied to superHearts; setSuperHearts
	 * likewise ignores negative results.
	 */
	public void addSuperHearts(HelloApplication app, int add) {
		setSuperHearts(String.valueOf(Integer.parseInt(getSuperHearts()) + add));
		updateUser(app);

	}

	//GETTERS & SETTERS
	public String getAdsTime() {
		return adsTime;
	}

	public String getCity() {
		return city;
	}

	public String getCountry() {
		return country;
	}

	public String getCustomRecordId() {
		return customRecordId;
	}

	public String getDeviceType() {
		return deviceType;
	}

	/**
	 * Returns the record id at the first index where userId appears in friendsIds, or "Unknown" if
	 * it is absent. friendsRecIds must be at least that long, or get throws.
	 */
	public String getFriendRecIdFromUserId(String userId) {

		for (int i = 0; i < getFriendsIds().size(); i++) {
			if (getFriendsIds().get(i).equals(userId)) {
				return getFriendsRecIds().get(i);
			}
		}

		return "Unknown";
	}

	/**
	 * Replaces a null list with an empty one on first access, so callers and toCustomUserObject
	 * never receive null; the other three list getters follow the same pattern.
	 */
	public ArrayList<String> getFriendsDialogIds() {
		if (friendsDialogIds == null) {
			friendsDialogIds = new ArrayList<>();
		}
		return friendsDialogIds;
	}

	public ArrayList<String> getFriendsIds() {
		if (friendsIds == null) {
			friendsIds = new ArrayList<>();
		}
		return friendsIds;
	}

	public ArrayList<String> getFriendsNames() {
		if (friendsNames == null) {
			friendsNames = new ArrayList<>();
		}
		return friendsNames;
	}

	public String getFriendsNumber() {
		return friendsNumber;
	}

	public ArrayList<String> getFriendsRecIds() {
		if (friendsRecIds == null) {
			friendsRecIds = new ArrayList<>();
		}
		return friendsRecIds;
	}

	public String getFullName() {
		return fullName;
	}

	public String getHearts() {
		return hearts;
	}

	public String getLocalGlobal() {
		return localGlobal;
	}

	public String getLogin() {
		return login;
	}

	public String getNameFromUserId(String userId) {
		for (int i = 0; i < getFriendsIds().size(); i++) {
			if (getFriendsIds().get(i).equals(userId)) {
				return getFriendsNames().get(i);
			}
		}
		return "Unknown";
	}

	public String getNrOfReports() {
		return nrOfReports;
	}

	public String getOperatingSystem() {
		return operatingSystem;
	}

	public String getRecordId() {
		return recordId;
	}

	public String getStatus() {
		return status;
	}

	public String getSuperHearts() {
		return superHearts;
	}

	public String getUserId() {
		return userId;
	}

	public String getVip() {
		return vip;
	}

	public void setAdsTime(String adsTime) {
		// Missing values default to "01/01/1970", which follows the MM/dd/yyyy format noted on the
		// field.
		if (adsTime == null || adsTime.equalsIgnoreCase("null") || adsTime.trim().isEmpty()) {
			adsTime = "01/01/1970";
		}
		this.adsTime = adsTime;
	}

	public void setCity(String city) {
		if (city == null || city.equalsIgnoreCase("null") || city.trim().isEmpty()) {
			city = "City";
		}
		this.city = city;
	}

	public void setCountry(String country) {
		if (country == null || country.equalsIgnoreCase("null") || country.trim().isEmpty()) {
			country = "Unknown";
		}

		// Any letter case of "Kosovo" is stored as "Kosove"; other names pass through as given.
		if (country.equalsIgnoreCase("Kosovo")) {
			country = "Kosove";

		}

		this.country = country;
	}

	public void setCustomRecordId(String customRecordId) {
		this.customRecordId = customRecordId;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public void setFriendsDialogIds(ArrayList<String> friendsDialogIds) {
		this.friendsDialogIds = friendsDialogIds;
	}

	public void setFriendsNames(ArrayList<String> friendsNames) {
		this.friendsNames = friendsNames;
	}

	public void setFriendsNumber(String friendsNumber) {
		if (friendsNumber == null || friendsNumber.equalsIgnoreCase("null") || friendsNumber.trim().isEmpty()) {
			// A blank or "null" friend count defaults to "3", which addFriendsSpot can then parse.
			friendsNumber = "3";
		}
		this.friendsNumber = friendsNumber;
	}

	public void setFriendsRecIds(ArrayList<String> friendsRecIds) {
		this.friendsRecIds = friendsRecIds;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	/**
	 * Three outcomes: blank or "null" stores "0"; a non-negative number, or non-numeric text
	 * through parseInt's fallback, is stored as given; a negative number leaves the previous
	 * value, which on a new instance is null.
	 */
	public void setHearts(String hearts) {
		//check if is not empty
		if (!(hearts == null || hearts.equalsIgnoreCase("null") || hearts.trim().isEmpty())) {
			//check if heart value is negative or not
			if (parseInt(hearts) >= 0) {
				this.hearts = hearts;
			}
		} else {
			this.hearts = "0";
		}
	}

	public void setLocalGlobal(String localGlobal) {
		if (localGlobal == null || localGlobal.equalsIgnoreCase("null") || localGlobal.trim().isEmpty()) {
			localGlobal = "Local";
		}
		this.localGlobal = localGlobal;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public void setMyFriendsIds(ArrayList<String> friendsIds) {
		this.friendsIds = friendsIds;
	}

	public void setNrOfReports(String nrOfReports) {
		if (nrOfReports == null || nrOfReports.equalsIgnoreCase("null") || nrOfReports.trim().isEmpty()) {
			nrOfReports = "";
		}
		this.nrOfReports = nrOfReports;
	}

	public void setOperatingSystem(String operatingSystem) {
		this.operatingSystem = operatingSystem;
	}

	// The rating is not stored
	public void setRating(String rating) {
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public void setStatus(String status) {
		if (status == null || status.equalsIgnoreCase("null") || status.trim().isEmpty()) {
			status = "Online";
		}
		this.status = status;

	}

	/**
	 * Same rules as setHearts: negatives ignored, empty-like values stored as "0".
	 */
	public void setSuperHearts(String superHearts) {
		//check if is not empty
		if (!(superHearts == null || superHearts.equalsIgnoreCase("null") || superHearts.trim().isEmpty())) {
			//check if heart value is negative or not
			if (parseInt(superHearts) >= 0) {
				this.superHearts = superHearts;
			}
		} else {
			this.superHearts = "0";
		}
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setVip(String vip) {
		if (vip == null || vip.equalsIgnoreCase("null") || vip.trim().isEmpty()) {
			vip = "NO";
		}
		this.vip = vip;
	}

	/**
	 * Builds the outgoing "Users" object and gives it recordId as its custom object id.
	 * Operation_System and device_name come from a constant and Build.MODEL, not from the
	 * operatingSystem and deviceType fields.
	 */
	public QBCustomObject toCustomUserObject(boolean addMoreDetails) {
		QBCustomObject user = new QBCustomObject();

		user.setClassName("Users");

		user.setCustomObjectId(recordId);
		user.put("Hearts", hearts);
		user.put("Superhearts", superHearts);
		user.put("Friends", friendsNumber);
		user.put("Full_Name", fullName);
		user.put("Status", status);
		user.put("Local_Global", localGlobal);
		user.put("VIP", vip);
		user.put("Operation_System", "Android");
		user.put("device_name", Build.MODEL);
		user.put("My_Friends", getFriendsIds());
		user.put("Names_Friends", getFriendsNames());
		user.put("ID_Friends", getFriendsRecIds());
		user.put("Chat_Friends_ID", getFriendsDialogIds());

		// extra details when user logins first time in your app
		if (addMoreDetails) {

			// Country and City are added only when addMoreDetails is true, and updateUser passes
			// true only on the first run.
			user.put("Country", getCountry());

			user.put("City", getCity());


		}

		// Ads_Time is left out while adsTime is null, as on an instance never passed through
		// setAdsTime; once setAdsTime has run, adsTime is never null.
		if (adsTime != null) {
			user.put("Ads_Time", adsTime);
		}

		return user;
	}

	// Pushes this user's data to the QuickBlox "Users" custom object
	public void updateUser(HelloApplication app) {

		// check if first time user logged in app then add more details
		SharedPreferences sharedPreferences = app.getPrefs();
		// get flag from SharedPreferences
		boolean firstUserSession = sharedPreferences.getBoolean("first_run", true);
		// The stored flag defaults to true, so the first call with no saved flag sends Country and
		// City and sets the flag to false; every later call omits them for as long as the
		// preference is kept.
		if (firstUserSession) {
			// change flag on
			sharedPreferences.edit().putBoolean("first_run", false).apply();
		}

		// The flag is already set to false before this update is sent, so a failed first update
		// still counts as the first run.
		QBCustomObjects.updateObject(toCustomUserObject(firstUserSession));

	}

	//GETTERS & SETTERS CODE ENDS HERE

	//CONSTRUCTOR TO CONVERT CUSTOM OBJECT FROM QB INTO HELLO USER OBJECT
	public HelloUser(QBCustomObject object) {
		// Reads the shared fields first, then sets Full_Name and City, which
		// addCustomObjectToHelloUser does not read; Country is set a second time with the same
		// value.
		this.addCustomObjectToHelloUser(object);

		this.setFullName(String.valueOf(object.getFields().get("Full_Name")));
		this.setCity(String.valueOf(object.getFields().get("City")));
		this.setCountry(String.valueOf(object.getFields().get("Country")));
	}

}
