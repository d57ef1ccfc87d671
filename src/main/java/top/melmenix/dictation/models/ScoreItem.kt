/*
 * Holds three non-null integers, id, s and ts, and implements HolderData.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class ScoreItem(
    val id: Int,
    val s: Int,
    val ts: Int
) : HolderData
