package top.melmenix.dictation.models

/**
 * 音标讲解参数
 */
data class PhoneticDetailsParams(
    val ph_id: Int,
    val uid: Int,
    val child_id: Int,
) : AESParams()
