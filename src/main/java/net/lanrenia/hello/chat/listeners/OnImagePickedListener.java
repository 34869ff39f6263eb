/*
 * Splits an image pick's outcome into success, failure and cancellation, each tagged with the
 * caller's request code so one listener can tell several picks apart.
 */
package net.lanrenia.hello.chat.listeners;

import java.io.File;

/**
 * Receives the result of ImagePickHelper.pickAnImage: the picked image as a file, an error, or a
 * closed picker. The request code is the one passed to pickAnImage.
 */
public interface OnImagePickedListener {

    void onImagePicked(int requestCode, File file);

    void onImagePickError(int requestCode, Exception e);

    void onImagePickClosed(int requestCode);
}
