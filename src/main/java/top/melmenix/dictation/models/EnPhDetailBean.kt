/*
 * Holds the full detail of one phonics entry: its symbol, letters, voice and image links, and
 * lists of tips, mistakes, main points and example phrases, sentences and words.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

/**
 * Only id, ph_wid and voice_url are non-null; every list may be null rather than empty.
 */
data class EnPhDetailBean(
    val id: Int,
    val ph_wid: Int,
    val ph: String?,
    val letters: String?,
    val prefix: String?,
    val title: String?,
    val voice_url: String,
    val img_list: ArrayList<String>?,
    val tricks: List<String>?,//小妙招
    val mistakes: List<String>?,//易错
    val main_points: List<String>?,//要点
    val phrases: List<EnPhWord>?,//短语
    val sentences: List<EnPhWord>?,//句子
    val words: List<EnPhWord>?,//单词
) : IKeepProguard
