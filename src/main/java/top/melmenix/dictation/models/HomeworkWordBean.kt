/*
 * Holds one homework content item with its optional word board and the mutable practice state that
 * changes while it is worked through.
 */
package top.melmenix.dictation.models

import java.util.ArrayList

/**
 * As a data class, every constructor property, including select and both dictation counters, takes
 * part in equals and hashCode, so changing any of them changes equality and hash.
 */
data class HomeworkWordBean(var id: Int,   //语文内容元素id
                            var py: String?,   // 拼音
                            val w: String,   // 内容
                            val pys: String?,   // 词语小看板的拼音
                            var words: ArrayList<HomeworkWordsBean>?,  // 词语小看板的词语
                            var url: String?, // 内容图片url
                            var select: Boolean = false,    // 是否选中
                            var error: Boolean = false,    // 易错题，标记用
                            var alternativeWords: ArrayList<HomeworkWordsBean>? = null,
                            var lastSelectWords: String? = null,
                            var peekAnswer: Boolean = false, // 查看答案
                            var display_py: Int = 0,        // 是否展示拼音
                            // 语音听写的正确和错误次数，默认0
                            var dictationRightTimes: Int = 0,   // 语音听写正确次数
                            var dictationWrongTimes: Int = 0   // 语音听写错误次数
) : WordOrWordsModel
