package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * @Description: 词语
 */
data class ToneWordItem0(
    val id: Int,
    val py: String?, //拼音
    var w: String?, //词语
    val tone_index: Int, //声调序号
) : HolderData
