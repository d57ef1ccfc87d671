package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * @Description: 声调默写
 */
data class ToneWordsModel(val list: MutableList<ToneWordItem>) : HolderData
