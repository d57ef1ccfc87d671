/*
 * Plain holder for uid, child, type and id values plus a page size.
 */
package top.melmenix.dictation.models

data class HearingHistoryParams(
    val uid: Int,
    val child_id: Int,
    val type_id: Int,
    val id: Int,
    val bigger: Int,
    val pagesize: Int
)
