package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * units defaults to null rather than an empty list, so callers must null-check before iterating.
 */
data class EnDictItem2(
    val id: Int,//词典id
    val type: Int,// 0:词典模板 1:我的词典 2:非词典单元模板
    val title: String,
    val title_cn: String,
    val units: ArrayList<EnUnitItem2>? = null,
    val count: Int = 0,
    var select: Boolean = false,// 当前词典 是否选中
    var tm_select: Boolean = false, // 口语 界面 要学习的单元 是否选中
) : HolderData
