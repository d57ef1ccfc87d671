package top.melmenix.dictation.models

/**
 * Names one homework by user, child, type and id; every field is required.
 */
data class HwCheckBeforeParams(
    val uid: Int,// 用户id
    val child_id: Int,// 孩子id
    val type_id: Int,// 作业类型
    val id: Int,// 作业id
) : AESParams()
