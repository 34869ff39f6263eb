/*
 * Carries login credentials, with os defaulting to "android" unless given.
 */
package net.lanrenia.hello.models

data class LoginModel(
        var login: String,
        var password: String,
        var os: String = "android"
)
