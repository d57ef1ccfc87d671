/*
 * Holds one grammar error: the wrong sentence, its corrected form, the error type, a score and
 * four integer positions that default to zero.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class GrammarError(
    //错误的句子
    var sentence: String = "",
    //修正后的句子
    var corrected:String = "",
    //错误的语法
    var type: String = "",
    //整体评分
    var overall: Int = 0,
    var start1: Int = 0,
    var start2: Int = 0,
    var end1: Int = 0,
    var end2: Int = 0
) : HolderData
