/*
 * Request parameters for one history entry; type_id is 0 when callers omit it.
 */
package top.melmenix.dictation.models

data class HistoryDetailParams(
    val uid: Int,
    val child_id: Int,
    val history_id: Int,
    val type_id: Int = 0
) : AESParams()
