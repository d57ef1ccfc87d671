/*
 * Holds uid, nullable child_id, folder_id, is_del and an optional title.
 */
package top.melmenix.dictation.models

data class EnFolderParams(
    val uid: Int,
    val child_id: Int?,
    val folder_id: Int,
    val is_del: Int,
    val title: String?
) : AESParams()
