/*
 * Bundles a book unit's word changes: self-recorded words, plus ids to add and to delete.
 */
package top.melmenix.dictation.models

data class coEnUpdateWordsParams(
    val uid: Int,
    val child_id: Int,
    val co_book_id: Int,
    val unit_id: Int,

    /**用户自录的单词*/
    val words: List<EnCustomInputWordParams>?,

    /**添加的单词id*/
    val add_wids: List<Int>?,

    /**删除的单词id*/
    val del_wids: List<Int>?

) : AESParams()
