package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

/**
 * 拼读详情Bean
 */
data class EnPhoneticDetailsBean(
    val img_list: List<String>?,
    val letters: String?,
    val main_points: List<EnPhoneticMainPoint>?,
    val mistakes: List<String>?,
    val ph: String?,
    val phrase_wid: Int,
    val phrases: List<EnPhoneticPhrase>?,
    val point_wid: Int,
    val sentence_wid: Int,
    val sentences: List<EnPhoneticSentence>?,
    val title: String?,
    val tricks: List<String>?,
    val voice_url: String?,
    val voices: List<VoiceBean>?,
    val voices2: List<VoiceBean>?,
    val word_wid: Int,
    val words: List<EnPhoneticWord>?,
    val prefix : String?
) : IKeepProguard
