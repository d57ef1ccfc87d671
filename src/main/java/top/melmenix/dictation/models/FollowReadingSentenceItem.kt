package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

/**
 * 跟读方式的句子item
 */
data class FollowReadingSentenceItem(
    /** 中文 */
    val cn: String?,
    /** 空格id */
    val pos_id: Int,
    /**英文 */
    val w: String?,
    /** 单词id */
    val wid: Int
) : IKeepProguard
