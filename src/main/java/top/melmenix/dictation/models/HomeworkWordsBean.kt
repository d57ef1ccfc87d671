package top.melmenix.dictation.models

/**
 * Flags and counters default to false or 0; equality, being data-class based, shifts whenever they
 * change.
 */
data class HomeworkWordsBean(
    var id: Int, // 语文内容元素id
    var py: String?,      // 拼音
    var w: String,        // 内容
    val pys: String?,
    var url: String? = null,      // 内容图片url
    var select: Boolean = false,    // 是否选中
    var error: Boolean = false,     // 易错题，标记用
    var peekAnswer: Boolean = false, // 查看答案
    var display_py: Int = 0, // 是否展示拼音
    // 语音听写的正确和错误次数，默认0
    var dictationRightTimes: Int = 0,   // 语音听写正确次数
    var dictationWrongTimes: Int = 0,   // 语音听写错误次数
    var curIndex: Int = 0
) : WordOrWordsModel
