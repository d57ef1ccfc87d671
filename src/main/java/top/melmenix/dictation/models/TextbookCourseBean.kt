/*
 * Holds a textbook's units, an optional lessons list, and its read, write and words counts.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class TextbookCourseBean(
    val units: List<HomeworkUnitsBean>,
    val lessons: ArrayList<HomeworkLessonBean>?,
    val read_count: Int,
    val write_count: Int,
    val words_count: Int,
    val focus_id: Long?,//当前所学单元
) : IKeepProguard
