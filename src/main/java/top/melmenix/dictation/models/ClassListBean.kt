/*
 * Holds one class's teacher, school, grade, counters and region ids, and is usable as HolderData
 * by the shared adapter code.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class ClassListBean(
    val class_id: Int,
    val teach_uid: Int,
    val t_name: String?,
    val t_class_id: Int,
    val t_remark: String?,
    val school_id: Int,
    val school_name: String?,
    val grade_id: Int,
    val grade_name: String?,
    val class_number: String?,
    val hw_count: Int,//教师留的作业数
    val en_hw_count: Int,//教师留的英语口语作业数
    val child_count: Int,//班级内的学生数
    var schedule_url: String?,
    val is_verify: Int,//是否同意加入班级  0无需审核 1需要审核
    val country_id: Int,
    val province_id: Int,
    val city_id: Int,
    val area_id: Int,
    val class_name: String = "",//年级是自定义的时候跟年级名称一起读
) :
    HolderData {
    /**
     * Declared in the body, so it starts false and is left out of equals, hashCode, copy and
     * toString.
     */
    var select: Boolean = false
}
