package top.melmenix.dictation.models

/**
 * 筛选游戏记录参数
 */
data class FilterGameWordLog2Params(
    val uid: Int,
    val child_id: Int,
    val is_en: Int = 0,
    val ver: Int = 0
) : AESParams()
