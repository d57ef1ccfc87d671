/*
 * Immutable day entry with id, status, nullable date, right, wrong and secs counts.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class HausDayItem(
    val day_id: Int,
    val status: Int,
    val day_date: String?,
    val right: Int,
    val wrong: Int,
    val secs: Int,
) : HolderData
