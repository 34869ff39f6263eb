/*
 * Mutable model of one friend entry. It holds a numeric id, a custom id, a name, a username, a
 * city, a country, a VIP flag and the hasRemovedMe flag. It can be built empty and filled through
 * setters, or built whole through the eight-argument constructor. Equality rests on the numeric id
 * alone, and toString gives the name so the object can be shown directly as text.
 */
package net.lanrenia.hello.models;

public class HelloFriend {

    private String friendCity;

    private String friendCountry;

    private String friendCustomId;

    private int friendId;

    private String friendName, friendUsername;

    private boolean hasRemovedMe, isFriendVip;


    /**
     * Leaves every string null, the id 0 and both flags false until the setters run.
     */
    public HelloFriend() {
    }

    /**
     * Two entries are equal when their friendId values match, whatever their other fields hold.
     * For example, id 42 named Ann equals id 42 named Bob, so list calls such as contains or
     * remove match by id. A null or non-HelloFriend argument gives false.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof HelloFriend && ((HelloFriend) obj).getFriendId() == this.getFriendId();
    }

    public String getFriendCity() {
        return friendCity;
    }

    public String getFriendCountry() {
        return friendCountry;
    }

    public String getFriendCustomId() {
        return friendCustomId;
    }

    public int getFriendId() {
        return friendId;
    }

    public String getFriendName() {
        return friendName;
    }

    public String getFriendUsername() {
        return friendUsername;
    }

    public boolean isFriendVip() {
        return isFriendVip;
    }

    public boolean isHasRemovedMe() {
        return hasRemovedMe;
    }

    public void setFriendCity(String friendCity) {
        this.friendCity = friendCity;
    }

    public void setFriendCountry(String friendCountry) {
        this.friendCountry = friendCountry;
    }

    public void setFriendCustomId(String friendCustomId) {
        this.friendCustomId = friendCustomId;
    }

    public void setFriendId(int friendId) {
        this.friendId = friendId;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public void setFriendUsername(String friendUsername) {
        this.friendUsername = friendUsername;
    }

    public void setFriendVip(boolean friendVip) {
        isFriendVip = friendVip;
    }

    public void setHasRemovedMe(boolean hasRemovedMe) {
        this.hasRemovedMe = hasRemovedMe;
    }

    /**
     * Returns null for an entry built with the empty constructor that was never given a name.
     */
    @Override
    public String toString() {
        return getFriendName();
    }

    /**
     * The argument order differs from the field order: custom id and name come first, then city,
     * country, numeric id, username, the VIP flag and the hasRemovedMe flag.
     */
    public HelloFriend(String friendCustomId,
                String friendName,
                String friendCity,
                String friendCountry,
                int friendId,
                String friendUsername,
                boolean isFriendVip,
                boolean hasRemovedMe) {
        this.friendCustomId = friendCustomId;
        this.friendName = friendName;
        this.friendCity = friendCity;
        this.friendCountry = friendCountry;
        this.friendId = friendId;
        this.friendUsername = friendUsername;
        this.isFriendVip = isFriendVip;
        this.hasRemovedMe = hasRemovedMe;
    }

}
