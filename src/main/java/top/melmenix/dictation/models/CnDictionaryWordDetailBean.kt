package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * Detail view of one character, usable directly as a HolderData row. The stroke animation, voice
 * and flash URLs and every word list may be null, so callers must check them. bs_list and the
 * plain text fields are declared non-null.
 */
data class CnDictionaryWordDetailBean(
    val prefix: String,              // 词前缀
    val w: String,                   // 词字
    val py: String,                  // 拼音
    val svg_url: String?,                // 笔顺动画地址
    val voice_url: String?,              // 笔顺语音地址
    val flash_url: String?,              // 笔顺flash地址
    val bs_list: List<Int>,    // 笔画数数组
    val radical: String,             // 部首
    val s_count: Int,                // 总笔画数
    val stru: String,                // 结构
    val making: String,              // 造字法
    val wubi: String,                // 五笔
    val synonyms: List<String>?,      // 近义词
    val antonyms: List<String>?,      // 反义词
    val traditional: String,         // 繁体字
    val homophones: List<String>?,    // 同音字
    val same_radicals: List<String>?, // 同部首字
    val explain: String,             // 字解释
    val meanings: String,            // 基本释义
    val words: List<CnDictionaryWordPhrase>?           // 相关词组
) : HolderData
