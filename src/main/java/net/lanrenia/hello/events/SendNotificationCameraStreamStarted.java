package net.lanrenia.hello.events;

/**
 * Posted by Utils after this user sent the other side of a call the in-call notification
 * com.feelinghello.CAMERA_STREAM_STARTED.
 */
public class SendNotificationCameraStreamStarted {
}
