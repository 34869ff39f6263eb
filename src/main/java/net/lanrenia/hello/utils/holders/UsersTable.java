/*
 * Holds one user's profile as strings and friend lists, and converts it to and from a QuickBlox
 * custom object of class Users. fromCustomUserObject reads stored fields through the setters, so
 * missing or literal "null" values become defaults. toCustomUserObject writes the current state
 * back, and updateUserInQb hands that object to QBCustomObjects.updateObject. The four friend-list
 * getters create an empty list on first read when none is set, so they never return null.
 */
package net.lanrenia.hello.utils.holders;

import android.os.Build;

import com.quickblox.customobjects.QBCustomObjects;
import com.quickblox.customobjects.model.QBCustomObject;

import java.util.ArrayList;

public class UsersTable {

    /**
     * Custom-object class name stamped on each object that toCustomUserObject builds.
     */
    private static final String USERS_CLASS_NAME = "Users";
    private String recordId;
    private String facebookId;
    private String customRecordId;
    private String fullName;
    private String facebookEmail;
    private String country;
    private String city;
    private String facebookBirthday;
    private String experience;
    private String hearts;
    private String friendsNumber;
    private String rating;
    private String vip;
    private String status;
    private String localGlobal;
    private String level;
    private String facebookGender;
    private String deviceType;
    private String userId;
    private String operatingSystem;
    /**
     * getNameFromUserId pairs friendsIds and friendsNames by index, so entry i of one must
     * describe the same friend as entry i of the other.
     */
    private ArrayList<String> friendsIds;
    private ArrayList<String> friendsNames;
    private ArrayList<String> friendsRecIds;
    private ArrayList<String> friendsDialogIds;

    /**
     * Scalar fields pass through String.valueOf, which turns an absent field into the text "null".
     * The setters treat that as empty and substitute defaults, e.g. no Rating field yields "10".
     * Full name, country, city and the Facebook fields are not read here and keep their previous
     * values.
     */
    public void fromCustomUserObject(QBCustomObject updatedCustomObject) {
        setRecordId(updatedCustomObject.getCustomObjectId());
        setUserId(String.valueOf(updatedCustomObject.getUserId()));
        setLevel(String.valueOf(updatedCustomObject.getFields().get("Level")));
        setExperience(String.valueOf(updatedCustomObject.getFields().get("Experience")));
        setHearts(String.valueOf(updatedCustomObject.getFields().get("Hearts")));
        setFriendsNumber(String.valueOf(updatedCustomObject.getFields().get("Friends")));
        setRating(String.valueOf(updatedCustomObject.getFields().get("Rating")));
        setVip(String.valueOf(updatedCustomObject.getFields().get("VIP")));
        setLocalGlobal(String.valueOf(updatedCustomObject.getFields().get("Local_Global")));
        setStatus(String.valueOf(updatedCustomObject.getFields().get("Status")));
        // The casts are unchecked. An absent field arrives as null, which the lazy getters later
        // replace, while a value that is not an ArrayList throws ClassCastException.
        try {
            setMyFriendsIds((ArrayList<String>) updatedCustomObject.getFields().get("My_Friends"));
            setFriendsNames((ArrayList<String>) updatedCustomObject.getFields().get("Names_Friends"));
            setFriendsRecIds((ArrayList<String>) updatedCustomObject.getFields().get("ID_Friends"));
            setFriendsDialogIds((ArrayList<String>) updatedCustomObject.getFields().get("Chat_Friends_ID"));
        } catch (Exception e) {
            friendsIds = new ArrayList<>();
            friendsNames = new ArrayList<>();
            friendsRecIds = new ArrayList<>();
            friendsDialogIds = new ArrayList<>();
        }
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

    public String getExperience() {
        return experience;
    }

    public String getFacebookBirthday() {
        return facebookBirthday;
    }

    public String getFacebookEmail() {
        return facebookEmail;
    }

    public String getFacebookGender() {
        return facebookGender;
    }

    public String getFacebookId() {
        return facebookId;
    }

    /**
     * Replaces a null list with an empty one and returns the stored list itself, so callers that
     * add to it change this object's state. The other three list getters follow the same pattern.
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

    public String getLevel() {
        return level;
    }

    public String getLocalGlobal() {
        return localGlobal;
    }

    /**
     * Searches friendsIds linearly and returns the name at the same index in friendsNames. It
     * returns "Unknown" when nothing matches or the id list is empty. For ids ["7","9"] and names
     * ["x","y"], input "9" gives "y". If the names list is shorter than the matching index, get
     * throws IndexOutOfBoundsException.
     */
    public String getNameFromUserId(String chatsUserId) {
        String name = "Unknown";

        for (int i = 0; i < getFriendsIds().size(); i++) {
            if (getFriendsIds().get(i).equals(chatsUserId)) {
                name = getFriendsNames().get(i);
                break;
            }
        }

        return name;
    }

    public String getOperatingSystem() {
        return operatingSystem;
    }

    public String getRating() {
        return rating;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns defaultValue for null, non-numeric, padded or out-of-int-range text, since
     * Integer.parseInt throws NumberFormatException in each of these cases.
     */
    private int getSafeIntValue(String value, int defaultValue) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException exception) {
            return defaultValue;
        }
    }

    /**
     * Level times 300, with an unparsable level counted as 1: level "5" gives 1500, and level
     * "abc" or null gives 300.
     */
    public int getTotalExp() {
        return getSafeIntValue(getLevel(), 1) * 300;
    }

    public String getUserId() {
        return userId;
    }

    public String getVip() {
        return vip;
    }

    /**
     * True for null, for the word "null" in any letter case, and for blank text. This catches the
     * "null" that String.valueOf produces for absent fields.
     */
    private boolean isValueNullOrEmpty(String value) {
        return value == null || value.equalsIgnoreCase("null") || value.trim().isEmpty();
    }

    public void setCity(String city) {
        this.city = isValueNullOrEmpty(city) ? "City" : city;
    }

    /**
     * Defaulting runs before the Kosovo check. The check ignores case, so "KOSOVO" is stored as
     * "Kosove".
     */
    public void setCountry(String country) {
        country = isValueNullOrEmpty(country) ? "Unknown" : country;
        if ("Kosovo".equalsIgnoreCase(country)) {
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

    public void setExperience(String experience) {
        this.experience = isValueNullOrEmpty(experience) ? "0" : experience;
    }

    public void setFacebookBirthday(String facebookBirthday) {
        this.facebookBirthday = isValueNullOrEmpty(facebookBirthday) ? "01/01/1970" : facebookBirthday;
    }

    public void setFacebookEmail(String facebookEmail) {
        this.facebookEmail = isValueNullOrEmpty(facebookEmail) ? "none" : facebookEmail;
    }

    public void setFacebookGender(String facebookGender) {
        this.facebookGender = isValueNullOrEmpty(facebookGender) ? "none" : facebookGender;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public void setFriendsDialogIds(ArrayList<String> friendsDialogIds) {
        this.friendsDialogIds = friendsDialogIds;
    }

    public void setFriendsNames(ArrayList<String> friendsNames) {
        this.friendsNames = friendsNames;
    }

    /**
     * Like the other defaulting setters, this substitutes its fixed value only for null, blank or
     * "null" input. Any other text, numeric or not, is stored unchanged.
     */
    public void setFriendsNumber(String friendsNumber) {
        this.friendsNumber = isValueNullOrEmpty(friendsNumber) ? "3" : friendsNumber;
    }

    public void setFriendsRecIds(ArrayList<String> friendsRecIds) {
        this.friendsRecIds = friendsRecIds;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * Rejected input leaves the previous value in place instead of setting a default, so hearts
     * stays null until valid input arrives. Non-numeric text parses to the fallback 1 and is
     * accepted: "abc" is stored, while "-3" is ignored.
     */
    public void setHearts(String hearts) {
        if (!isValueNullOrEmpty(hearts) && getSafeIntValue(hearts, 1) >= 0) {
            this.hearts = hearts;
        }
    }

    /**
     * Non-numeric text passes because its parse fallback of 1 is not negative: "-2" gives "01",
     * "7" stays "7", and "x" stays "x".
     */
    public void setLevel(String level) {
        this.level = isValueNullOrEmpty(level) || getSafeIntValue(level, 1) < 0 ? "01" : level;
    }

    public void setLocalGlobal(String localGlobal) {
        this.localGlobal = isValueNullOrEmpty(localGlobal) ? "Local" : localGlobal;
    }

    public void setMyFriendsIds(ArrayList<String> friendsIds) {
        this.friendsIds = friendsIds;
    }

    public void setOperatingSystem(String operatingSystem) {
        this.operatingSystem = operatingSystem;
    }

    public void setRating(String rating) {
        this.rating = isValueNullOrEmpty(rating) ? "10" : rating;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setStatus(String status) {
        this.status = isValueNullOrEmpty(status) ? "Online" : status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVip(String vip) {
        this.vip = isValueNullOrEmpty(vip) ? "NO" : vip;
    }

    /**
     * Setting recordId as the object id makes an update target that existing record. The lists are
     * read through the getters, so unset lists go out empty. Country and city stay null here
     * unless their setters were called.
     */
    public QBCustomObject toCustomUserObject() {
        QBCustomObject customUserObject = new QBCustomObject();
        customUserObject.setClassName(USERS_CLASS_NAME);
        customUserObject.setCustomObjectId(recordId);
        customUserObject.put("Level", level);
        customUserObject.put("Experience", experience);
        customUserObject.put("Hearts", hearts);
        customUserObject.put("Friends", friendsNumber);
        customUserObject.put("Full_Name", fullName);
        customUserObject.put("Status", status);
        customUserObject.put("Local_Global", localGlobal);
        customUserObject.put("VIP", vip);
        // The model string comes from the running Android device, not from any stored field.
        customUserObject.put("device_name", Build.MODEL);
        customUserObject.put("My_Friends", getFriendsIds());
        customUserObject.put("Names_Friends", getFriendsNames());
        customUserObject.put("ID_Friends", getFriendsRecIds());
        customUserObject.put("Chat_Friends_ID", getFriendsDialogIds());
        customUserObject.put("Country", getCountry());
        customUserObject.put("City", getCity());
        return customUserObject;
    }

    /**
     * Builds a fresh object from the current state; the value returned by updateObject is not
     * used.
     */
    public void updateUserInQb() {
        QBCustomObjects.updateObject(toCustomUserObject());
    }

}
