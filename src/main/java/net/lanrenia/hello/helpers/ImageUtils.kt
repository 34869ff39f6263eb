/*
 * compressAndSaveImage returns a new file in the cache directory. It holds either a downscaled
 * JPEG of the picture or an unchanged copy of the content when it cannot be decoded as an image.
 */
package net.lanrenia.hello.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import java.io.FileOutputStream

/**
 * Prepares picked images for sending in chat.
 */
object ImageUtils {

    /** The longer side of a sent image, in pixels. */
    private const val MAX_IMAGE_SIDE = 1280
    private const val JPEG_QUALITY = 80

    /**
     * Reads the image behind the uri, scales it down so its longer side is at most 1280 px, and
     * writes it as a JPEG into the app's cache. When the content cannot be decoded as a bitmap, its
     * bytes are copied unchanged.
     */
    fun compressAndSaveImage(context: Context, uri: Uri): File {
        // Two calls in the same millisecond get the same name, so the second overwrites the first.
        val file = File(context.cacheDir, "chat_image_${System.currentTimeMillis()}.jpg")
        // The stream is opened twice because a consumed stream cannot be rewound. If both opens
        // yield no stream, nothing is written and the returned file does not exist.
        val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        if (bitmap == null) {
            context.contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(file).use { input.copyTo(it) }
            }
            return file
        }
        // Example: 4000x3000 gives scale 0.32 and 1280x960. 800x600 gives 1.6, so it keeps its
        // size but is still re-encoded at quality 80.
        val scale = MAX_IMAGE_SIDE.toFloat() / maxOf(bitmap.width, bitmap.height)
        // coerceAtLeast(1) stops a thin side from reaching 0: 10000x1 scales to 1280x1.
        val scaled = if (scale < 1f) {
            Bitmap.createScaledBitmap(
                bitmap,
                (bitmap.width * scale).toInt().coerceAtLeast(1),
                (bitmap.height * scale).toInt().coerceAtLeast(1),
                true
            )
        } else {
            bitmap
        }
        FileOutputStream(file).use { scaled.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
        return file
    }
}
