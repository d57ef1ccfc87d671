/*
 * Models one answer option in a listening exam, pairing its audio, word and translation with the
 * user's selection result.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class EnHearingExamChoiceBean(
    var url: String?,// 读音
    val w: String?,//单词
    val w_cn: String?,//中文
    var select: Boolean = false,//本人是否点击
    var isRight: Boolean = false,//本人此选项是否成功
    var selectIndex: Int? = null,//本人点击的序号
    var halfRight: Boolean = false,//本人是否为点击的错误的选项
) : HolderData
