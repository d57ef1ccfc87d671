/*
 * Folder and sub ids with words and del_wids, either of which may be null.
 */
package top.melmenix.dictation.models

data class CnUpdateWrongWordsParams(
    val uid: Int,
    val child_id: Int,
    val folder_id: Int,
    val sub_id: Int,
    val words: List<String>?,
    val del_wids: List<Int>?
) : AESParams()
