/*
 * Bundles a notification's token, title, sender and type, with message nullable.
 */
package net.lanrenia.hello.models

data class SendNotificationModel(
        var token: String,
        var title: String,
        var message: String?,
        var sender_id: String,
        var type: String
)
