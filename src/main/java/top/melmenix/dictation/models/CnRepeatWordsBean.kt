/*
 * Bean wrapping one nullable lesson with parent_id, not_modify, ver and a reassignable prefix.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class CnRepeatWordsBean(
    val parent_id: Int,
    val not_modify: Int,
    val ver: Int,
    var prefix: String?,
    val lesson: CnRepeatWordsLessonItem?
) : IKeepProguard
