/*
 * Lesson fields title, author, dynasty, explain and notes, plus block_list grouping
 * CnRepeatWordItem rows into nested lists.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class CnRepeatWordsLessonItem(
    val id: Int,
    val title: String?,
    val author: String?,
    val dynasty: String?,
    val block_list: List<List<CnRepeatWordItem>>?,
    val explain: String?,
    val notes: String?
) : IKeepProguard
