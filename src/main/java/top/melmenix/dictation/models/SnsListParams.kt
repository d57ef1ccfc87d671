/*
 * Has the same fields and paging defaults as SnsGoodFlowDataParams, but takes opp_uid and
 * opp_child_id in place of ts.
 */
package top.melmenix.dictation.models

data class SnsListParams(
    val uid: Int,
    val child_id: Int,
    val opp_uid: Int,
    val opp_child_id: Int,
    val id: Int,         // 列表项ID
    val bigger: Int = 0,
    val pagesize: Int = 15,  // 显示数量
) : AESParams()
