package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * 描述：听说跟读菜单类item
 */
data class EnRepeatMenuItem(
    val menu_id: Int,//菜单id
    val title: String,//菜单名字
    var select:Boolean=false,//是否是选中的
):HolderData
