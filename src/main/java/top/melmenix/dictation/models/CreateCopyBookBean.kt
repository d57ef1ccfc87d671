package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

/**
 * 听写本创建
 */
data class CreateCopyBookBean(
    /**
     * 听写本ID
     */
    val id: Int,
    val title: String,
    val url: String?,
    /**
     * 剩余听写次数
     */
    val dict_remain_times: Int
) : IKeepProguard
