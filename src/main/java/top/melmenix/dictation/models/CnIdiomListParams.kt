package top.melmenix.dictation.models

/**
 * 成语列表参数
 */
data class CnIdiomListParams(
    val uid: Int,
    val child_id: Int,
    val id: Int = 0,
    val pagesize: Int = 20
) : AESParams()
