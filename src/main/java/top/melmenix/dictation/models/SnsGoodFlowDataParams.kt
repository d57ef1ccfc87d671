/*
 * Paging parameters in which id sets the list position, while bigger defaults to 0 and pagesize to
 * 15.
 */
package top.melmenix.dictation.models

data class SnsGoodFlowDataParams(
    val uid: Int,
    val child_id: Int,
    val id: Int,         // 列表项ID
    val ts: Int,
    val bigger: Int = 0,
    val pagesize: Int = 15,  // 显示数量
) : AESParams()
