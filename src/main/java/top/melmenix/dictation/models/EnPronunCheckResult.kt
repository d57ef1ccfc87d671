/*
 * Pronunciation check result with an overall score and sub-scores, audio and version strings, and
 * optional per-word and per-phoneme result lists.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class EnPronunCheckResult(
    var overall: Int = 0, //总分
    var pronunciation: Int = 0, //发音分数
    var stress: Int = 0, //重音分数
    var rhythm: Int = 0, //节奏分数
    var rear_tone: String = "", //尾音
    var speed: Int = -1, //语速
    var duration: Float = 0.0F,
    var integrity: Int = 0, //完整度分数
    var fluency: Int = 0, //流利度分数
    var pause_count: Int = 0, //停顿次数
    var audioUrl: String = "",
    var kernel_version: String = "",
    var resource_version: String = "",
    var wordList: ArrayList<EnWordResult>? = null,
    var phList: ArrayList<PhResult>? = null,
    var word: String = "",
    var ph: String = ""
) : HolderData
