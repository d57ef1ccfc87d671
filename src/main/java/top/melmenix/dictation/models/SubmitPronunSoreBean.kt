package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * @功能:用于语音评分提交
 */
data class SubmitPronunSoreBean(
    val not_modify: Int,
    val ver: Int,
    val translate_items: List<TranslateItem>?,
) : HolderData
