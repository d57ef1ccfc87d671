/*
 * Bundles dub and training voice items with cn and en word lists as one HolderData.
 */
package top.melmenix.dictation.models

import java.util.ArrayList

import top.melmenix.common.adapter.HolderData

data class DubVoicesWordsBean(
    val not_modify: Int,
    val ver: Int,
    var prefix: String,
    val openning: String,
    val dub_voices: ArrayList<DubVoiceItem>?,
    val training_voices: ArrayList<DubVoiceItem>?,
    val cn_dub_words: ArrayList<CnWordbookItem>?,
    val cn_training_words: ArrayList<CnWordbookItem>?,
    val en_dub_words: ArrayList<EnLineModel>?,
    val en_training_words: ArrayList<EnLineModel>?
) : HolderData
