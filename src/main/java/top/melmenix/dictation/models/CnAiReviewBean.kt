/*
 * Carries counts, one AiCheckItem per period from day to year, and a list of CnWordbookItem words,
 * as a HolderData row.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class CnAiReviewBean(
    val word_count: Int,
    val repeat_count: Int,
    val check_day: AiCheckItem,
    val check_week: AiCheckItem,
    val check_month: AiCheckItem,
    val check_half_year: AiCheckItem,
    val check_year: AiCheckItem,
    val words: ArrayList<CnWordbookItem>
) : HolderData
