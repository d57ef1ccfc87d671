/*
 * Request data extending AESParams that names one unit by uid, child_id, co_book_id and unit_id.
 */
package top.melmenix.dictation.models

data class coCnWordsParams(
    val uid: Int,
    val child_id: Int,
    val co_book_id: Int,
    val unit_id: Int,
) : AESParams()
