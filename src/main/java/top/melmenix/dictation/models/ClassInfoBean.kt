package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

/**
 * 班级详情
 *
 */
data class ClassInfoBean(
    val area_id: Int?,
    val area_list: List<IdAndNameBean>?,
    val class_number: String?,
    val grade_id: Int?,
    val school_id: Int?,
    val school_list: List<IdAndNameBean>?,
    val school_name: String = "",
    val t_name: String = ""
) : IKeepProguard
