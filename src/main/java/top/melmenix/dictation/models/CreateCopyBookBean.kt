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
    val dict_remain_times: Int,
    val download_remain_times: Int,//剩余下载次数
    val build_remain_times: Int//剩余生成次数
) : IKeepProguard
