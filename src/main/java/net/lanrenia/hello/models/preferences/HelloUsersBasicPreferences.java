/*
 * Stores user profile fields and friend-id collections in the app's private SharedPreferences
 * file. Each getter reads one key with a fixed default. Each setter writes one key and commits
 * synchronously, so the value is on disk when the setter returns. Every instance opens the same
 * file, so a value written through one instance is visible to all others.
 */
package net.lanrenia.hello.models.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

@SuppressWarnings({"unused", "WeakerAccess"})
public class HelloUsersBasicPreferences {

    private SharedPreferences preferences;

    public HelloUsersBasicPreferences(Context context) {
        // The file is named after the package and opened with MODE_PRIVATE, so only this app can
        // read it.
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

//    ---------------------- All Hello Basic Users Custom Ids Preferences ----------------------

    public String getHelloBasicUserCustomId() {
        // Returns an empty string until a value has been stored.
        return preferences.getString("HELLO_BASIC_USER_CUSTOM_ID", "");
    }

    public Set<String> getHelloDeletedUsersFriendsIdsSet(){
        // Returns null, not an empty set, until a set has been stored, so callers must check for
        // null. Under the SharedPreferences contract, the returned set must not be changed in
        // place.
        return preferences.getStringSet("HELLO_USER_DELETED_FRIENDS_IDS_SET", null);
    }



    public void setHelloBasicUserCustomIdPreferences(String basicHelloUserCustomId){
        // commit blocks the calling thread until the disk write finishes, and its boolean result
        // is dropped.
        preferences.edit().putString("HELLO_BASIC_USER_CUSTOM_ID", basicHelloUserCustomId).commit();
    }

    public void setHelloDeletedUsersFriendsIdsSet(Set<String> helloUsersDeletedIdsSet){
        preferences.edit().putStringSet("HELLO_USER_DELETED_FRIENDS_IDS_SET", helloUsersDeletedIdsSet).commit();
    }





    //    ---------------------- All Hello User Preferences ----------------------



    public String getHelloUserCityPreferences() {
        return preferences.getString("HELLO_USER_CITY", "");
    }

    public String getHelloUserCountryPreferences() {
        return preferences.getString("HELLO_USER_COUNTRY", "");
    }

    public String getHelloUserCustomId() {
        // Defaults to the string "0" rather than an empty string, unlike the other string getters.
        return preferences.getString("HELLO_USER_CUSTOM_ID", "0");
    }

    public String getHelloUserUsernamePreferences() {
        return preferences.getString("HELLO_USER_USERNAME_PREFERENCES", "");
    }

    // Shares the key HELLO_USER_FRIENDS_IDS with the set accessors. SharedPreferences holds one
    // type per key, so reading a String after a set was stored throws ClassCastException, and the
    // reverse also throws.
    public String getHelloUsersFriendsIds() {
        return preferences.getString("HELLO_USER_FRIENDS_IDS", "");
    }

    public Set<String> getHelloUsersFriendsIdsSet() {
        return preferences.getStringSet("HELLO_USER_FRIENDS_IDS", null);
    }

    public void setHelloUserCityPreferences(String helloUserCity) {
        preferences.edit().putString("HELLO_USER_CITY", helloUserCity).commit();
    }

    public void setHelloUserCountryPreferences(String helloUserCountry) {
        preferences.edit().putString("HELLO_USER_COUNTRY", helloUserCountry).commit();
    }

    public void setHelloUserCustomId(String helloUserCustomId) {
        preferences.edit().putString("HELLO_USER_CUSTOM_ID", helloUserCustomId).commit();
    }

    public void setHelloUserUsernamePreferences(String helloUserUsername) {
        preferences.edit().putString("HELLO_USER_USERNAME_PREFERENCES", helloUserUsername).commit();
    }

    public void setHelloUsersFriendsIds(String helloUserFriendIds) {
        preferences.edit().putString("HELLO_USER_FRIENDS_IDS", helloUserFriendIds).commit();
    }

    public void setHelloUsersFriendsIdsSet(Set<String> helloUserFriendIdsSet) {
        // Replaces whatever was under HELLO_USER_FRIENDS_IDS, including a string written by
        // setHelloUsersFriendsIds.
        preferences.edit().putStringSet("HELLO_USER_FRIENDS_IDS", helloUserFriendIdsSet).commit();
    }
}
