package net.lanrenia.hello.models

import androidx.annotation.DrawableRes

/**
 * An emoji of the in-call reaction list: its name (sent to the other side) and its picture.
 */
data class EmojiItem(val name: String, @DrawableRes val image: Int)
