/*
 * Carries a non-null py string and an integer tone, inheriting from AESParams.
 */
package top.melmenix.dictation.models

data class BuildPinYinParams(
    val py:String,
    val tone:Int
): AESParams()
