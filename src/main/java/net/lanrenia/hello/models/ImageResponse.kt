/*
 * Holds a blob's id, URL, type, uid and integer size, all non-null.
 */
package net.lanrenia.hello.models

data class ImageResponse(
        var blob_id: String,
        var blob_url: String,
        var blob_type: String,
        var blob_uid: String,
        var size: Int
)
