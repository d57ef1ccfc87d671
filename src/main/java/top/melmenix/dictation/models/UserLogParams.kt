/*
 * Device and app details for a user log, built on AESParams.
 */
package top.melmenix.dictation.models

/**
 * Only uid, app_ver, os_ver and device are required; platform defaults to 2, and lang, country and
 * lang_name default to empty.
 */
data class UserLogParams(
    val uid: Int,
    val app_ver: String,
    val os_ver: String,
    val device: String,
    val platform: Int = 2,
    val lang: String = "",
    val country: String = "",
    val lang_name: String = ""
) : AESParams()
