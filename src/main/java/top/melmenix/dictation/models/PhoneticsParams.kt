package top.melmenix.dictation.models

/**
 * 音标参数
 */
data class PhoneticsParams(
    val type_id: Int,
    val uid: Int,
    val child_id: Int,
) : AESParams()
