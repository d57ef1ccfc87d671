/*
 * Holds the detail data for one phonetic entry: its ph strings, prefix, images, main points,
 * words, sentences and voice url. Every field is nullable, so any reader must handle a missing
 * string or list.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class CnPhoneticDetailsBean(
    val title: String?,
    /**
     * ur:nu3
     * av a¹ a² a³ a⁴
     */
    val ph: String?,
    val ph_cn: String?,
    val prefix: String?,
    val img_list: List<String>?,
    val main_points: List<String>?,
    val words: List<CnPhWord>?,
    val sentences: List<CnPhSentence>?,
    val ph4: List<String>?,
    val url4: List<String>?,
    val voice_url:String?

) : IKeepProguard
