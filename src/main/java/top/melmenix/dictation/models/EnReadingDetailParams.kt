/*
 * Request fields naming the user, child, reading article id and version, built on AESParams.
 */
package top.melmenix.dictation.models

data class EnReadingDetailParams(
    val uid: Int,
    val child_id: Int,
    val id: Int,//阅读文章id
    val ver: Int,//版本号
): AESParams()
