package top.melmenix.dictation.models

/**
 * The homework id is named hw_id here, not id as in HwCheckBeforeParams.
 */
data class HwHistoryDeleteParams(
    val uid: Int,// 用户id
    val child_id: Int,// 孩子id
    val type_id: Int,// 作业类型
    val hw_id: Int,// 作业id
) : AESParams()
