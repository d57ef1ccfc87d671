/*
 * Following-list request; id, bigger and pagesize default to zero when omitted.
 */
package top.melmenix.dictation.models

data class coFollowingListParams(
    val uid: Int,
    val child_id: Int,
    val type_id: Int,
    val co_book_id: Int,
    val id: Int = 0,
    val bigger: Int = 0,
    val pagesize: Int = 0
) : AESParams()
