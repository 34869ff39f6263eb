package net.lanrenia.hello.events;

/**
 * Posted by Utils after this user sent the other side of a call the in-call notification
 * com.feelinghello.FRIEND_CAMERA_STARTED.
 */
public class SendCameraFriendStarted {
}
