/*
 * Shared constants: a push-event action name with its message extra key, preview and full image
 * size values, and a size cap.
 */
package net.lanrenia.hello.utils;

public interface Consts {

    String ACTION_NEW_FCM_EVENT = "new-push-event";
    String EXTRA_FCM_MESSAGE = "message";

    int PREFERRED_IMAGE_SIZE_PREVIEW = 320;
    int PREFERRED_IMAGE_WIDTH_PREVIEW = 400;
    int PREFERRED_IMAGE_HEIGHT_PREVIEW = 400;

    int PREFERRED_IMAGE_SIZE_FULL = 320;
    int PREFERRED_IMAGE_WIDTH_FULL = 320;
    int PREFERRED_IMAGE_HEIGHT_FULL = 320;

    /**
     * Evaluates to 20 × 1024 × 1024 = 20,971,520, well inside the int range.
     */
    int PRIORITY_MAX_IMAGE_SIZE = 20*1024*1024;
}
