/*
 * Pairs the follow-reading unit list with the most recent lesson, and either one may be null.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class EnRepeatMenuBean(
    val repeat_list: List<EnRepeatUnitItem>?,//跟读列表
    val lesson_item: EnRepeatLessonItem?,//最近听说跟读课程data类
):IKeepProguard
