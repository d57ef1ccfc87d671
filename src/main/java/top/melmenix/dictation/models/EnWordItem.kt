/*
 * Models one word entry as a data class: the fixed content fields are `val`s, and the many `var`
 * fields hold changing per-word state such as selection, error marks, counters, the chosen
 * sentence, audio playback and quiz progress, all marked as HolderData.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * Equality, hashCode and copy are generated from every constructor property, mutable ones
 * included, so toggling select or error changes equality; copy is shallow, sharing lists and the
 * nested words items.
 */
data class EnWordItem(
    val id: Int, val sid: Int, val ph: String?, val w: String?, val cn: String?, val b: Int,
    var examing: Int = 0, var select: Boolean = false, var error: Boolean = false, var isFromSubject: Boolean = false,
    var isNewAdd: Boolean = false, var peekAnswer: Boolean = false, var img_list: ArrayList<String>? = ArrayList(),
    val origin_list: ArrayList<String>? = null,    // 原后台返回的词库图片列表
    val notes: String? = "",
    var r_t: Int = 0, var w_t: Int = 0, var ts: Int = 0,  //正确次数，错误次数，总刷新次数
    var words: ArrayList<EnWordItem>? = null,  //词性替换的词
    var sentences: ArrayList<EnWordSentence>? = null, //句子列表
    var lastSelectSentence: String? = "",
    var userSentence: Boolean = false, //是否用户添加的句子
    var voiceResult: EnPronunCheckResult? = null,
    var score: Int = -1,
    var voiceUrl: String = "",
    var en_url2: String? = null,         //当ph字段为文本显示时，保存原来的音频使用
    var dict_type: Int = 0,              //1: the entry is a phonetic symbol itself
    var reading: Boolean = false,        //是否正在播放音频
    var type_id: Int = 0,                //0普通1排除2不敢确定（仅在点击测检测有用）
    var halfRight: Boolean = false,      //过关斩将中已经对一次
    var isRight: Boolean = false,        //过关斩将中答对了
    val main_points: List<String>? = null,    // 考点
    val tricks: List<String>? = null, // 解题指导
    val mistakes: List<String>? = null,// 错误解析
) : HolderData
