/*
 * Repeat unit with its id, an optional name and a nullable lesson list, usable as HolderData.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class EnRepeatUnitItem(
    val unit_id:Int,
    val u_name:String?,
    val lessons:List<EnRepeatLessonItem>?,
):HolderData
