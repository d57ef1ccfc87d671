/*
 * Request parameters carrying a single string value, k.
 */
package top.melmenix.dictation.models

data class EnableParams(val k:String):AESParams()
