package top.melmenix.dictation.models

/**
 * 获取社交动态列表的参数
 */
data class SnsFlowListParams(
    val uid: Int,
    val child_id: Int,
    val id: Int,
    val ts: Int,
    val bigger: Int = 0,
    val pagesize: Int = 15
) : AESParams()
