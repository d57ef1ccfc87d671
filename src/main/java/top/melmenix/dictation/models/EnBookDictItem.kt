/*
 * One book entry: ids, count, titles, type and optional unit and lesson lists, exposed as
 * HolderData.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class EnBookDictItem(
    val id: Int,
    val count: Int,
    val title: String?,
    val title_cn: String?,
    val type: Int,
    val word_id: Int,
    val units: List<EnUnitItem>?,
    val lessons: List<EnLessonItem>?,
) : HolderData
