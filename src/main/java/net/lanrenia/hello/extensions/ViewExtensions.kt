/*
 * Sets visibility directly. visibleView and goneView give Java callers plain functions; invisible
 * has no such form. isOnlyLetters uses Char.isLetter, so letters of any script count.
 */
package net.lanrenia.hello.extensions

import android.view.View

/**
 * Visibility shortcuts, as extensions (view.visible()) and as plain functions (visible(view)).
 */
fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

@JvmName("visibleView")
fun visible(view: View) = view.visible()

@JvmName("goneView")
fun gone(view: View) = view.gone()

/**
 * True for a non-empty text made of letters only.
 */
fun String.isOnlyLetters(): Boolean = isNotEmpty() && all { it.isLetter() }
