/*
 * Request fields for a reading list by user, child, type_id and version, built on AESParams.
 */
package top.melmenix.dictation.models

data class EnReadingListParams(
    val uid: Int,
    val child_id: Int,
    val type_id: Int,
    val ver: Int,
): AESParams()
