/*
 * Holds one history record with counts, secs and optional lesson lists, plus four nullable mutable
 * id lists whose contents can change after construction.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class HistoryDetailBean(
    val id: Int,
    val dict_type: Int,
    val title: String,
    val total_count: Int,
    val wrong_count: Int,
    val secs: Int,
    val cn_lessons: List<CnLessonItem2>?,
    val en_lessons: List<EnLessonItem2>?,
    val right_ids: MutableList<Int>?,
    val wrong_ids: MutableList<Int>?,
    val peek_ids: MutableList<Int>?,
    val skip_ids: MutableList<Int>?,
) : HolderData
