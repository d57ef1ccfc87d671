package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * Subclasses supply the open fields; isRight, isReading and commit are shared state that starts
 * false.
 */
abstract class EnHearingExamItemModel(
    open val id: Int,

    open val start_sec: Int,
    open val score: Int,//总分

    open val example: Int = 0, //是否是示例：0 否 1 是
    open var mark: Int = 0,  //阅读体裁：0 简单文章 1 复杂文章

    var isRight: Boolean = false,//是否全部成功
    var isReading: Boolean = false,//是否正在读

    var commit: Boolean = false,//是否提交

    ) : HolderData
