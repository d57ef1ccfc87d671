package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

/**
 * 中英课文信息
 */
data class CnEnWordsBean(
    val not_modify: Int,
    val ver: Int,
    var prefix: String?,
    val lesson: CnEnWordsItem?
) : IKeepProguard
