/*
 * Mutable pair of a file's name and type, compared by value.
 */
package net.lanrenia.hello.models

data class ImageData(var fileName:String, var fileType:String)
