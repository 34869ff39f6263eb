package net.lanrenia.hello.models

import androidx.annotation.RawRes

/**
 * The animation and sound played for a reaction received by name.
 */
data class GifEmoji(val name: String, @RawRes val image: Int, @RawRes val sound: Int)
