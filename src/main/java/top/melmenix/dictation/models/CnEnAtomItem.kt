package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * Only id is required; every text and video field may be null.
 */
data class CnEnAtomItem(
        val id: Int,
        val w: String?,// 词语
        val w_cn: String?,// 含义
        val w_en: String?,// 词语对应的英文，可以朗读用
        val cn_url1: String?,// 中文笔顺视频
        val cn_url2: String?,// 中文帮助视频
        val en_url1: String?,// 英语帮助视频
        val en_url2: String?// 英语朗读视频  音频或视频
) : HolderData
