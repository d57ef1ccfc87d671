/*
 * Describes one lesson by id, title, is_vip and optional word lines, as holder data.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * Only id, title and is_vip are required; state starts at -1, and the mutable counters and ts
 * start at zero.
 */
data class CnLessonItem2(
    val id: Int,
    val title: String,
    val is_vip: Int,
    val lines: ArrayList<CnWordLineBean>? = null,
    var state: Int = -1,
    var ts: Int = 0,
    var lessonDictLog: TextbookDictLesson? = null,
    var unitTitle: String? = null,
    var ok_count: Int = 0,
    var notok_count: Int = 0,
    var word_count: Int = 0,
    var studied_count: Int = 0,
    var tested_count: Int = 0,
    val share_url: String? = null,
) : HolderData
