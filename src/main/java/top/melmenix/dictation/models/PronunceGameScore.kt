/*
 * Pairs two integer values, s and ts, as a HolderData item.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class PronunceGameScore(
    val s: Int,
    val ts: Int,
) : HolderData
