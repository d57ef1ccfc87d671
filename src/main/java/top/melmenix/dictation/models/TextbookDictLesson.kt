/*
 * One lesson's dictation state, finish time and rounds, used as adapter data.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class TextbookDictLesson(
    val lesson_id: Int,
    val state: Int,
    val finish_ts: Int,
    val round_list: List<TextbookDictLogRound>
) : HolderData
