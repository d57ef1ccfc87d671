/*
 * Pairs a grade id with a semester list that may be null, so callers must null-check it.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class EnTextBookItem(
    val grade_id: Int,
    val semester_list: List<SemesterItem>?
) : IKeepProguard
