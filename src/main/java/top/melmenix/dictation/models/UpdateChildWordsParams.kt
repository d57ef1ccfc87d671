/*
 * Carries new word strings and word ids to delete; either list may be null.
 */
package top.melmenix.dictation.models

data class UpdateChildWordsParams(
    val uid: Int,
    val child_id:Int,
    val words: List<String>?,
    val del_wids:List<Int>?,
):AESParams()
