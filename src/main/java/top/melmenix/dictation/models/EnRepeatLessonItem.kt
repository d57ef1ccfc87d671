package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * 描述：听说跟读课程item
 */
data class EnRepeatLessonItem(
    val l_id: Int,//课程id
    val l_name: String?,//课程名称
    val menus: List<EnRepeatMenuItem>?,//课程单元数据
    var unitId:Int?,//当前选择的单元id
    var unitName:String?,//当前选择的单元名
):HolderData
