package top.melmenix.dictation.models

/**
 * 修改子账号分享状态
 * @property share Int
 * @property sub_uid Int
 * @property uid Int
 */
data class ShareSubUserParams(
    val share: Int,
    val sub_uid: Int,
    val uid: Int
): AESParams()
