package top.melmenix.dictation.models

/**
 * score defaults to -1, which is none of the listed results. For s, any value other than 0 or 1
 * counts as passed.
 */
data class WordItem(
    val id: Int,
    val w: String,//词语
    val py: String = "",//拼音
    val pys: String? = null,//音宙描述
    var select: Boolean = false,//是否已经选择
    var error: Boolean = false,//是否造成过一次错误
    var url: String? = null,//音频资源网址
    var peekAnswer: Boolean = false,//是否查看过答案
    var r_t: Int = 0,//录音重播次数
    var w_t: Int = 0,//书写重做次数
    val ts: Int = 0,//听写次数
    val s: Int = 0,//听写结果（0：待听写 1：未过 其他：已过）
    val img_list: ArrayList<String>? = null,//综合图片列表
    var score: Int = -1,//当前默写结果，0：完美，1：不完美但及格，100：不及格(积分或者分等级)
    val m: String = "",//口型点击（拼音字母）
    val explain: String? = "",//字/词语 释义
    val notes: String? = "",//注释
    val en: String? = "",//英文翻译
) : WordOrWordsModel
