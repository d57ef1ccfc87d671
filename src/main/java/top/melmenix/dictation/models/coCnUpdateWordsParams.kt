/*
 * Request data extending AESParams that carries a words list and a del_wids list for one unit.
 */
package top.melmenix.dictation.models

data class coCnUpdateWordsParams(
    val uid: Int,
    val child_id: Int,
    val co_book_id: Int,
    val unit_id: Int,
    val words: List<String>,
    val del_wids: List<Int>,
) : AESParams()
