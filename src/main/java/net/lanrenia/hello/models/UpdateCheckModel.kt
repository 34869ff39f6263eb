/*
 * Holds a required version number, a match URL and an optional ad URL.
 */
package net.lanrenia.hello.models

data class UpdateCheckModel(
    var required_version: Int,
    var match_url: String,
    var ad_url: String?
)
