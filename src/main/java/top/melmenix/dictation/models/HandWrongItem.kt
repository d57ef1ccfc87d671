package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

/**
 * 手写错词
 */
data class HandWrongItem(
    val id: Int,
    val m: String = ""
) : IKeepProguard
