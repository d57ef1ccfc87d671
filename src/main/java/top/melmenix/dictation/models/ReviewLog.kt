/*
 * Holds right and wrong counts and a score, all integers, and implements HolderData.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class ReviewLog(
    val ts: Int,
    val right: Int,
    val wrong: Int,
    val score: Int
) : HolderData
