/*
 * Integer codes for user actions reported to analytics. The values run from 1 to 19 with no gaps
 * or repeats, and None holds the highest value.
 */
package net.lanrenia.hello.analytics.enums;

public class Action {
    public static final int Reaction = 1;
    public static final int Speaker = 2;
    public static final int Earpiece = 3;
    public static final int StartCamera = 4;
    public static final int StopCamera = 5;
    public static final int AddFriend = 6;
    public static final int StrangerCameraStarted = 7;
    public static final int StrangerCameraEnded = 8;
    public static final int StrangerAcceptFriend = 9;
    public static final int StrangerDeclineFriend = 10;
    public static final int StrangerUnlimited = 11;
    public static final int StrangerTwoMinutesExtension = 12;
    public static final int StrangerVideoCamera = 13;
    public static final int StrangerReaction = 14;
    public static final int StrangerFriendRequest = 15;
    public static final int friendDelete = 16;
    /**
     * openChat is declared before friendReport but keeps the value 18, so declaration order
     * differs from numeric order here.
     */
    public static final int openChat = 18;
    public static final int friendReport = 17;
    public static final int None = 19;
}
