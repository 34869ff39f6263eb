/*
 * Stores the app's persistent settings and user state in one private SharedPreferences file named
 * "qb", reached through a lazily built singleton. Each getter reads one key and returns a fixed
 * default when that key is absent, and each setter writes one key, so a getter and setter only
 * pair up when they use the same key string. The keys cover the signed-in user's profile, the
 * current stranger, search filters, call and offer counters, purchase and ad flags, and push and
 * session tokens. The application instance must exist before the first getInstance call, because
 * the constructor opens the file from it.
 */
package net.lanrenia.hello.models.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.quickblox.chat.model.QBChatDialog;

import java.util.Calendar;

import net.lanrenia.hello.HelloApplication;
import net.lanrenia.hello.utils.Constants;

public class HelloUserPreferences {
    /**
     * Set by the first getInstance call and returned to every later caller.
     */
    private static HelloUserPreferences instance;
    /**
     * Opened once in the constructor; all reads and writes go through this one object, so a value
     * written with apply is visible to the next getter at once, before it reaches disk.
     */
    private final SharedPreferences preferences;
    /**
     * In-memory slots only: no method here writes them to the preferences file, so they start null
     * and are lost when the process ends.
     */
    public String chat_id;
    /**
     * transient keeps the dialog out of Java serialization of this object.
     */
    public transient QBChatDialog chat_dialog;

    /**
     * MODE_PRIVATE restricts the "qb" file to this app.
     */
    private HelloUserPreferences() {
        Context context = HelloApplication.getInstance();
        if (context== null) context=HelloApplication.getInstance();
        preferences = context.getSharedPreferences("qb", Context.MODE_PRIVATE);
    }

    /**
     * The unlocked first test skips locking once the instance exists; the second test inside the
     * class lock stops two threads that race on first use from each building an instance.
     */
    public static HelloUserPreferences getInstance() {
        if (instance== null) {
            synchronized (HelloUserPreferences.class) {
                if (instance== null) instance = new HelloUserPreferences();
            }
        }
        return instance;
    }

    /**
     * Returns 0 until setAppOpened stores a count; the caller supplies the new value, since this
     * class does no incrementing.
     */
    public int getAppOpenedCount(){
        return preferences.getInt("APP_OPEN_COUNT",0);
    }

    public int getCallCount(){
        return preferences.getInt("CALLS_COUNT",0);
    }
    public int getCallsUntilOffer(){
        return preferences.getInt("CALLS_UNTIL_OFFER",0);

    }
    /**
     * Defaults to true, so camera blur is on until setBlurCamera(false) is stored.
     */
    public boolean isCameraBlur(){
        return preferences.getBoolean("BLUR_CAMERA",true);
    }

    public boolean isOfferShowed(){
        return preferences.getBoolean("OFFER_SHOWED",false);
    }

    /**
     * With nothing stored, the default is the clock time at the moment of the call, so each call
     * returns a fresh timestamp until setUserCreatedAt saves one.
     */
    public long getUserCreatedAt(){
        return preferences.getLong("USER_CREATED_AT",Calendar.getInstance().getTimeInMillis());
    }

    /**
     * Both purchase flags default to false until a setter stores true.
     */
    public boolean hasPurchase(){
        return preferences.getBoolean("HAS_PURCHASE",false);
    }

    public boolean hasPurchaseHistory(){
        return preferences.getBoolean("HAS_PURCHASE_HISTORY",false);
    }

    /**
     * Defaults to false; setHelloNeedToLoadChat uses commit, so the flag is on disk before that
     * setter returns.
     */
    public boolean getHelloNeedToLoadChat() {
        return preferences.getBoolean("HELLO_NEED_TO_LOAD_CHAT", false);
    }

    /**
     * apply updates memory at once and writes to disk in the background, while the commit used by
     * most setters below blocks until the write ends.
     */
    public void setAppOpened(int opened){
        preferences.edit().putInt("APP_OPEN_COUNT",opened).apply();
    }

    public void setBlurCamera(boolean blur){
        preferences.edit().putBoolean("BLUR_CAMERA",blur).apply();

    }
    public void setCallsCount(int calls){
        preferences.edit().putInt("CALLS_COUNT",calls).apply();

    }

    public void setCallsUntilOffer(int calls){
        preferences.edit().putInt("CALLS_UNTIL_OFFER",calls).apply();
    }

    public void setHasPurchase(boolean has){
        preferences.edit().putBoolean("HAS_PURCHASE",has).apply();
    }

    public void setHasPurchaseHistory(boolean has){
        preferences.edit().putBoolean("HAS_PURCHASE_HISTORY",has).apply();
    }

    public void setUserCreatedAt(long date){
        preferences.edit().putLong("USER_CREATED_AT",date).apply();
    }

    public void setOfferShowed(boolean shown){
        preferences.edit().putBoolean("OFFER_SHOWED",shown).apply();
    }

    /**
     * Returns 0 when the key is absent; the catch also turns a read failure, such as getInt
     * throwing ClassCastException because the key holds a non-int value, into 0.
     */
    public int getHelloUserId() {
        int user_id;
        try {
            user_id =  preferences.getInt("HELLO_USER_ID", 0);
        } catch (Exception e) {
            user_id =  0;

        }
        return user_id;
    }

    public String getHelloUserUsernamePreferences() {
        return preferences.getString("HELLO_USER_USERNAME_PREFERENCES", "");
    }

    /**
     * Defaults to true, so push notifications count as enabled until false is saved.
     */
    public boolean getHelloUserPushNotificationStatePreferences() {
        return preferences.getBoolean("HELLO_USER_PUSH_NOTIFICATION_STATE", true);  //notification
    }

    public String getHelloUserUsernameUsersPreferences() {
        return preferences.getString("HELLO_USER_USERNAME_PREFERENCES_USERS", "");     //profile details
    }

    public String getHelloUserFirstNamePreferences() {
        return preferences.getString("HELLO_USER_FIRST_NAME_PREFERENCES", ""); //profile details
    }

    public String getHelloUserLastNamePreferences() {
        return preferences.getString("HELLO_USER_LAST_NAME_PREFERENCES" ,""); //profile details
    }

    public String getHelloUserEmailPreferences() {
        return preferences.getString("HELLO_USER_EMAIL_PREFERENCES", ""); //profile details
    }

    public String getHelloUserPasswordPreferences() {
        return preferences.getString("HELLO_USER_PASSWORD_PREFERENCES", "");
    }     //profile details

    public String getHelloUserCountryPreferences() {
        return preferences.getString("HELLO_USER_COUNTRY", ""); //profile details
    }

    public String getHelloUserCityPreferences() {
        return preferences.getString("HELLO_USER_CITY", ""); //profile details
    }

    public String getHelloUserBirthdayPreferences() {
        return preferences.getString("HELLO_USER_BIRTHDAY", ""); //profile details
    }

    public String getHelloUserGenderPreferences() {
        return preferences.getString("HELLO_USER_GENDER_PREFERENCES", ""); //profile details
    }

    /**
     * Defaults to the text All Countries, while the display-name getter below defaults to empty
     * text.
     */
    public String getHelloUserLocalGlobal() {
        return preferences.getString("HELLO_USER_LOCAL_GLOBAL", "All Countries"); //profile details
    }

    public String getHelloUserLocalGlobalName() {
        return preferences.getString("HELLO_USER_LOCAL_GLOBAL_NAME", "");  //profile details
    }

    /**
     * Both gender filters default to all; they use separate keys, so the video filter is
     * independent of this one.
     */
    public String getHelloUserGenderFilter() {
        return preferences.getString("HELLO_USER_GENDER_FILTER","all"); //search settings
    }

    public String getHelloUserGenderFilterVideo() {
        return preferences.getString("HELLO_USER_GENDER_FILTER_VIDEO","all"); //search settings
    }

    /**
     * The two custom id getters default to the text 0, but the record id and
     * HELLO_BASIC_USER_CUSTOM_ID getters default to empty text, so a caller testing for no id must
     * check against the matching default.
     */
    public String getHelloUserCustomId() {
        return preferences.getString("HELLO_USER_CUSTOM_ID", "0"); //current user custom id
    }

    public String getHelloUserBasicCustomId() {
        return preferences.getString("HELLO_USER_BASIC_CUSTOM_ID", "0"); //basic hello user id
    }

    public String getHelloUserRecordIdPreferences(){
        return preferences.getString("HELLO_USER_RECORD_ID","");
    }

    /**
     * HELLO_BASIC_USER_CUSTOM_ID is a different key from HELLO_USER_BASIC_CUSTOM_ID, which
     * getHelloUserBasicCustomId reads, so setting one leaves the other unchanged.
     */
    public String getHelloBasicUserCustomId(){
        return preferences.getString("HELLO_BASIC_USER_CUSTOM_ID","");
    }

    public void setHelloBasicUserCustomIdPreferences(String basicUserCustomId){
        // commit writes synchronously; its boolean result is dropped here and in the other commit
        // setters.
        preferences.edit().putString("HELLO_BASIC_USER_CUSTOM_ID",basicUserCustomId).commit();
    }

    public void setHelloAdsUrl(String helloAdsUrld){

        preferences.edit().putString("HELLO_ADS_URL",helloAdsUrld).commit();
    }

    public void setHelloAdsIsActive(boolean b){
        preferences.edit().putBoolean("HELLO_ADS_IS_ACTIVE",b).commit();

    }

    public String getHelloAdsUrld(){
        // Returns the built-in default address when no ad URL has been stored.
        return preferences.getString("HELLO_ADS_URL","https://ads.example/html/");
    }

    public boolean getHelloAdsIsActive(){
        return preferences.getBoolean("HELLO_ADS_IS_ACTIVE",false);
    }

    public void setHelloUserIsAddFree(boolean b){
        preferences.edit().putBoolean("HELLO_USER_ADD_FREE",b).commit();
    }

    public boolean getHelloUserIsAddFree(){
        return preferences.getBoolean("HELLO_USER_ADD_FREE",false);
    }

    /**
     * The Boolean return is boxed, yet it is never null here because getBoolean returns a
     * primitive with a false default.
     */
    public Boolean getHelloFirstTimeOpen() {
        return preferences.getBoolean("HELLO_FIRST_TIME_OPEN_WITH_GENDER", false); //first time opening the app
    }

    public Boolean getHelloFirstTimeInApp(){
        return preferences.getBoolean("HELLO_FIRST_TIME_IN_APP",false);

    }

    /**
     * A null argument fails on unboxing for putBoolean and throws NullPointerException before
     * anything is written.
     */
    public void setHelloFirstTimeInApp(Boolean b){
        preferences.edit().putBoolean("HELLO_FIRST_TIME_IN_APP",b).commit();
    }

    public Boolean getHelloFirstTimeCallingScreenInApp(){
        return preferences.getBoolean("HELLO_FIRST_TIME_CALLING_SCREEN_IN_APP",false);

    }

    public void setHelloFirstTimeCallingScreenInApp(Boolean b){
        preferences.edit().putBoolean("HELLO_FIRST_TIME_CALLING_SCREEN_IN_APP",b).commit();
    }

    /**
     * Defaults to 0; resetHelloStrangerValues leaves this id in place.
     */
    public int getStrangerHelloUserId() {
        return preferences.getInt("HELLO_STRANGER_USER_ID", 0);   //stranger basic hello user id
    }

    public String getHelloStrangerBasicCustomId() {
        return preferences.getString("HELLO_STRANGER_BASIC_ID", "");  //stranger basic hello user id
    }

    public String getHelloStrangerUsernamePreference() {
        return preferences.getString("HELLO_STRANGER_USERNAME_PREFERENCE", ""); //stranger username
    }

    public String getHelloStrangerGender() {
        // Defaults to MALE, and resetHelloStrangerValues leaves it in place, so the previous
        // stranger's gender stays until it is overwritten.
        return preferences.getString("HELLO_STRANGER_GENDER", "MALE");        //stranger gender
    }

    public String getHelloStrangerCountry() {
        return preferences.getString("HELLO_STRANGER_COUNTRY", ""); //stranger country
    }

    public String getHelloStrangerCity() {
        return preferences.getString("HELLO_STRANGER_CITY", ""); //stranger city
    }

    public boolean getHelloStrangerIsVip() {
        return preferences.getBoolean("HELLO_STRANGER_IS_VIP", false); //stranger is vip
    }

    /**
     * Returns empty text both when preferences is null and when no token is stored.
     */
    public String getQBSessionToken() {
        if (preferences != null) {
            return preferences.getString("QB_SESSION_TOKEN", "");
        }
        return "";
    }

    /**
     * Reads HELLO_USER_NOTIFICATION, a separate key from the push state flag, and defaults to
     * true.
     */
    public Boolean getHelloSoundEffects() {
        return preferences.getBoolean("HELLO_USER_NOTIFICATION", true);  //notification
    }

    /**
     * Both token getters default to null rather than empty text, so callers must check for null
     * before using the result.
     */
    public String getHelloNotificationToken() {
        return preferences.getString("HELLO_NOTIFICATION_TOKEN", null);  //notification
    }

    public String getHelloNotificationTokenNew() {
        return preferences.getString("HELLO_NOTIFICATION_NEW_TOKEN", null);  //notification
    }


    public int getHelloFriendInCallId(){
        return preferences.getInt("HELLO_FRIEND_IN_CALL_ID", 0);
    }

    /**
     * Defaults to the text 0, but resetHelloStrangerValues stores empty text, so after a reset
     * this returns empty text, not 0.
     */
    public String getStrangerRecordId() {
        return preferences.getString("HELLO_STRANGER_RECORD_ID", "0");  //stranger record id
    }



    public boolean getHelloNeedToLoadSearch(){
        return preferences.getBoolean("HELLO_NEED_TO_LOAD_SEARCH", false);
    }

    public boolean getHelloNotificationBadge() {
        return preferences.getBoolean("HELLO_FRIEND_SHOW_BADGE_NOTIFICATION", false);
    }

    public String getHelloFriendInCallUsername() {
        return preferences.getString("HELLO_FRIEND_IN_CALL_USERNAME", "");
    }

    public void setHelloNeedToLoadChat(boolean bool){
        preferences.edit().putBoolean("HELLO_NEED_TO_LOAD_CHAT", bool).commit();
    }

    public void setHelloNotificationBadge(boolean bool){
        preferences.edit().putBoolean("HELLO_FRIEND_SHOW_BADGE_NOTIFICATION", bool).commit();
    }

    public void setHelloFriendInCallUsername(String stringBool){
        preferences.edit().putString("HELLO_FRIEND_IN_CALL_USERNAME", stringBool).commit();
    }

    public void setHelloNeedToLoadSearch(boolean bool){
        preferences.edit().putBoolean("HELLO_NEED_TO_LOAD_SEARCH", bool).commit();
    }

    public void setStrangerRecordId(String id){
        preferences.edit().putString("HELLO_STRANGER_RECORD_ID",id).commit();
    }



    public void setHelloFriendInCallId(int id){
        preferences.edit().putInt("HELLO_FRIEND_IN_CALL_ID", id).commit();
    }

    public void setQBSessionToken(String session) {
        preferences.edit().putString("QB_SESSION_TOKEN",session).commit();
    }


    public void setHelloNotificationToken(String notificationToken) {
        preferences.edit().putString("HELLO_NOTIFICATION_TOKEN",notificationToken).commit();
    }

    public void setHelloNotificationTokenNew(String notificationToken) {
        preferences.edit().putString("HELLO_NOTIFICATION_NEW_TOKEN",notificationToken).commit();
    }

    public void setHelloStrangerBasicCustomId(String strangerBasicCustomId) {
        preferences.edit().putString("HELLO_STRANGER_BASIC_ID",strangerBasicCustomId).commit(); //stranger basic hello user id
    }

    public void setHelloUserGenderPreferences(String genderGiven) {
        preferences.edit().putString("HELLO_USER_GENDER_PREFERENCES",genderGiven).commit(); //profile details
    }

    public void setHelloUserGender(String genderGiven) {
        setHelloUserGenderPreferences(genderGiven); // same key as getHelloUserGenderPreferences
    }

    public void setHelloUserImagePreferences(String image) {
        preferences.edit().putString("HELLO_USER_IMAGE", image).commit(); //profile details
    }

    /**
     * Stores the enum constant's name, which Enum.valueOf can turn back into the constant; a null
     * type throws NullPointerException before the write.
     */
    public void setLoginScreenBehaviorType(Constants.LoginScreenBehaviorType type) {
        preferences.edit().putString("LOGIN_SCREEN_BEHAVIOR_TYPE", type.name()).commit();
    }

    public String getHelloUserSimCountryCode() {
        return preferences.getString("HELLO_USER_SIM_COUNTRY_CODE", "");
    }

    public void setHelloUserSimCountryCode(String simCountryCode) {
        preferences.edit().putString("HELLO_USER_SIM_COUNTRY_CODE", simCountryCode).commit();
    }

    /**
     * Stores the count exactly as given, with none of the negative clamping that
     * setHelloUserSuperHearts applies.
     */
    public void setHelloUserHearts(int hearts) {
        preferences.edit().putInt("HELLO_USER_HEARTS", hearts).commit();
    }

    /**
     * Stores the friend ids as one string, exactly as passed.
     */
    public void setHelloUsersFriendsIds(String helloUserFriendIds) {
        preferences.edit().putString("HELLO_USER_FRIENDS_IDS", helloUserFriendIds).commit();
    }

    public void setHelloStrangerUsernamePreference(String strangerUsername) {
        preferences.edit().putString("HELLO_STRANGER_USERNAME_PREFERENCE",strangerUsername).commit(); //stranger username
    }

    public void setHelloUserBasicCustomId(String helloUserBasicCustomId) {
        preferences.edit().putString("HELLO_USER_BASIC_CUSTOM_ID",helloUserBasicCustomId).commit(); //basic hello user id
    }

    public void setHelloUserCustomId(String helloUserCustomId) {
        preferences.edit().putString("HELLO_USER_CUSTOM_ID",helloUserCustomId).commit(); //current custom user id
    }

    /**
     * Writes the key that getHelloFirstTimeOpen reads; a null argument throws on unboxing.
     */
    public void setHelloFirstTimeOpen(Boolean firstTimeOpen) {
        preferences.edit().putBoolean("HELLO_FIRST_TIME_OPEN_WITH_GENDER",firstTimeOpen).commit(); //first time opening app
    }

    public void setHelloStrangerCity(String cityData) {
        preferences.edit().putString("HELLO_STRANGER_CITY",cityData).commit(); //stranger city
    }
    public void setHelloStrangerCountry(String countryData) {
        preferences.edit().putString("HELLO_STRANGER_COUNTRY",countryData).commit(); //stranger country
    }

    public void setHelloStrangerIsVip(boolean is_vip) {
        preferences.edit().putBoolean("HELLO_STRANGER_IS_VIP",is_vip).commit(); //stranger is vip
    }

    /**
     * Clears the record id, city, country, username and VIP flag with five separate commits;
     * gender, stranger user id and basic id keep their previous values.
     */
    public void resetHelloStrangerValues() {
        setStrangerRecordId("");
        setHelloStrangerCity("");
        setHelloStrangerCountry("");
        setHelloStrangerUsernamePreference("");
        setHelloStrangerIsVip(false);
    }

    public void setHelloSoundEffects(Boolean notification) {
        preferences.edit().putBoolean("HELLO_USER_NOTIFICATION",notification).commit();  //notification
    }

    public void setHelloStrangerGender(String strangerGender) {
        preferences.edit().putString("HELLO_STRANGER_GENDER",strangerGender).commit(); //stranger info details gender
    }

    public void setStrangerHelloUserId(int id){
        preferences.edit().putInt("HELLO_STRANGER_USER_ID", id).commit();
    }

    public void setHelloUserLocalGlobalName(String localGlobalName) {
        preferences.edit().putString("HELLO_USER_LOCAL_GLOBAL_NAME",localGlobalName).commit();    //profile details
    }

    public void setHelloUserLocalGlobal(String localSort) {
        preferences.edit().putString("HELLO_USER_LOCAL_GLOBAL",localSort).commit();    //profile details
    }

    public void setHelloUserCountryPreferences(String countryData) {
        preferences.edit().putString("HELLO_USER_COUNTRY",countryData).commit(); //profile details
    }

    public void setHelloUserCityPreferences(String cityData) {
        preferences.edit().putString("HELLO_USER_CITY",cityData).commit(); //profile details
    }

    public void setHelloUserGenderFilter(String filter) {
        preferences.edit().putString("HELLO_USER_GENDER_FILTER",filter).commit(); //search filter
    }

    public void setHelloUserGenderFilterVideo(String filter) {
        preferences.edit().putString("HELLO_USER_GENDER_FILTER_VIDEO",filter).commit(); //search filter
    }

    /**
     * Uses putInt, which matches the getInt read in getHelloUserId.
     */
    public void setHelloUserId(int id) {
        preferences.edit().putInt("HELLO_USER_ID",id).commit();    //current user id
    }

    /**
     * Negative counts are clamped: -3 is stored as 0, while 4 is stored as 4. Either way the value
     * is held as an int.
     */
    public void setHelloUserSuperHearts(int id) {
        if (id < 0) {
            preferences.edit().putInt("HELLO_USER_SUPER_HEARTS",0).commit();
            return;
        }
        preferences.edit().putInt("HELLO_USER_SUPER_HEARTS",id).commit();
    }

    public void setHelloUserRecordIdPreferences(String id) {
        preferences.edit().putString("HELLO_USER_RECORD_ID",id).commit();    //current user record id
    }

    public void setHelloUserUsernamePreferences(String usernameData) {
        preferences.edit().putString("HELLO_USER_USERNAME_PREFERENCES",usernameData).commit();    //Profile details
    }

    public void setHelloUserUsernameUsersPreferences(String usernameUsersData) {
        preferences.edit().putString("HELLO_USER_USERNAME_PREFERENCES_USERS",usernameUsersData).commit(); //profile details
    }

    public void setHelloUserFirstNamePreferences(String firstName) {
        preferences.edit().putString("HELLO_USER_FIRST_NAME_PREFERENCES",firstName).commit(); //profile details
    }

    public void setHelloUserLastNamePreferences(String lastName) {
        preferences.edit().putString("HELLO_USER_LAST_NAME_PREFERENCES",lastName).commit(); //profile details
    }

    public void setHelloUserEmailPreferences(String emailData) {
        preferences.edit().putString("HELLO_USER_EMAIL_PREFERENCES",emailData).commit(); //profile details
    }

    public void setHelloUserPasswordPreferences(String passwordData) {
        preferences.edit().putString("HELLO_USER_PASSWORD_PREFERENCES",passwordData).commit(); //profile details
    }

    public void setHelloUserBirthdayPreferences(String birthdayData) {
        preferences.edit().putString("HELLO_USER_BIRTHDAY",birthdayData).commit(); //profile details
    }

    public void setHelloUserPushNotificationStatePreferences(boolean pushNotificationData) {
        preferences.edit().putBoolean("HELLO_USER_PUSH_NOTIFICATION_STATE",pushNotificationData).commit(); //notification
    }

    public void setHelloUserSubscribedCount(int count)
    {
        preferences.edit().putInt("HELLO_USER_IS_SUBSCRIBED_COUNT",count).commit();
    }

    /**
     * Returns 0 when no subscribed count has been saved.
     */
    public int getHelloUserSubscribedCount(){
        return preferences.getInt("HELLO_USER_IS_SUBSCRIBED_COUNT",0);
    }

    /**
     * Three cases. An int stored by setHelloUserSuperHearts makes getString throw
     * ClassCastException, so the outer catch reads it with getInt. An absent key gives null,
     * Integer.valueOf(null) throws NumberFormatException, and the inner catch leaves 0. A stored
     * string such as 7 parses to 7.
     */
    public int getHelloUserSuperHearts() {
        try {
            final String helloUserSuperHeartsCount = preferences.getString("HELLO_USER_SUPER_HEARTS",null);
            int heartCount=0;
            try {
                heartCount = Integer.valueOf(helloUserSuperHeartsCount);
            }catch (Exception ex)
            {

            }
            // A stored negative string is floored, so -2 returns 0.
            if (heartCount>=0) {
                return heartCount;
            }else {
                return 0;
            }
        } catch (Exception ex) {
            // the value is stored as an int, so reading it as a string fails
            final int heartCount = preferences.getInt("HELLO_USER_SUPER_HEARTS",0);
            // If the key holds neither a String nor an int, getInt throws here as well, and that
            // exception reaches the caller.
            if (heartCount>=0) {
                return heartCount;
            }else {
                return 0;
            }
        }
    }

    /**
     * Stores the long exactly as given; the getter below returns 0 when nothing has been stored.
     */
    public void setSubscriptionLargeExpireDate(long time)
    {
        preferences.edit().putLong("HELLO_USER_SUBSCRIPTION_LARGE_EXPIRE_DATE",time).commit();
    }

    public long getSubscriptionLargeExpireDate()
    {
        return preferences.getLong("HELLO_USER_SUBSCRIPTION_LARGE_EXPIRE_DATE",0);
    }
}
