package top.melmenix.dictation.models

// 详情页请求参数
data class CnPyDetailParams(
    val uid: Int,
    val child_id: Int,
    val ph_id: Int,
) : AESParams()
