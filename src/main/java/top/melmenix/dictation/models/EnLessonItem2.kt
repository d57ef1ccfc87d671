/*
 * Carries one lesson for list display. Title and VIP fields are fixed, while the counters, state,
 * timestamp, dictation log and unit title can change after construction.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class EnLessonItem2(
    val id: Int,
    val title: String,
    val title_cn: String,
    val is_vip: Int,
    val lines: ArrayList<EnWordLineBean>? = null,
    val share_url: String? = null,
    var ok_count: Int = 0,
    var notok_count: Int = 0,
    var word_count: Int = 0,
    var studied_count: Int = 0,
    var tested_count: Int = 0,
    var state: Int = -1,
    var ts: Int = 0,
    var lessonDictLog: TextbookDictLesson? = null,
    var unitTitle: String? = null,
) : HolderData {
    /**
     * Uses the HolderData default, while EnLessonModel returns 1.
     */
    override fun getItemType(): Int = super.getItemType()
}
