/*
 * Integer codes for the server requests and call-session events tracked by analytics. The values
 * run from 1 to 25 without repeats, and None is the last value.
 */
package net.lanrenia.hello.analytics.enums;

public class ApiCalls {
    public static final int loginEmailApi = 1;
    public static final int loginUserNameApi = 2;
    public static final int emailVerificationApi = 3;
    public static final int RegisterApi = 4;
    public static final int unlimitedTimeApi = 5;
    public static final int videoCallApi = 6;
    public static final int twoMinuteExtensionApi = 7;
    public static final int findUserApi = 8;
    public static final int createHelloObject = 9;
    public static final int startCallingUser = 10;
    public static final int strangerAddFriend = 11;
    public static final int chatListApi = 12;
    public static final int friendIncomingRequestApi = 13;
    /**
     * Codes 14 to 24 share the QB prefix and cover call-session events such as a new session, no
     * answer, rejection, acceptance, hang-up, disconnection, connection failure and errors.
     */
    public static final int QBonReceiveNewSession = 14;
    public static final int QBonUserNoActions = 15;
    public static final int QBonUserNotAnswer = 16;
    public static final int QBonCallRejectByUser = 17;
    public static final int QBonCallAcceptByUser = 18;
    public static final int QBonReceiveHangUpFromUser = 19;
    public static final int QBonSessionStartClose = 20;
    public static final int QBonStartConnectToUser = 21;
    public static final int QBonDisconnectedTimeoutFromUser = 22;
    public static final int QBonConnectionFailedWithUser = 23;
    public static final int QBonError = 24;
    public static final int None = 25;
}
