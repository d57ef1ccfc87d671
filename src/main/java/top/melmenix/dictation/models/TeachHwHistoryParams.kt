/*
 * Carries ids plus pagesize; bigger defaults to 0 when callers omit it.
 */
package top.melmenix.dictation.models

data class TeachHwHistoryParams(
    val uid: Int,
    val child_id: Int,
    val hw_id: Long,

    val type_id: Int,
    val id: Int,
    val pagesize: Int,
    val bigger: Int = 0,
) : AESParams()
