package top.melmenix.dictation.models

// 朗读背诵目录请求参数
data class CnRepeatMenuParams(
    val uid: Int,
    val child_id: Int,
    val t_id: Int
) : AESParams()
