/*
 * A holder for the nested interface only: failure passes an error string, success passes nothing.
 */
package net.lanrenia.hello.events;

/**
 * Holds the listener told whether the user met in a call could be found as a friend.
 */
public class FoundUserFriendCallback {

    public interface OnFoundUserFriendCallBack {
        void getOnUserFoundError(String error);

        void getOnUserFoundSuccessfully();
    }
}
