/*
 * Holds one step, with optional nested FightSubStepItem entries in subs.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * result defaults to 0, and the three lists default to null.
 */
data class FightStepItem(
    val wid: Int,
    val mill: Int,
    val score: Int,
    val score0: Int,
    val url: String,
    val result: Int? = 0,
    val r_list: List<Int>? = null,
    val img_list: List<CnDrawCharacter>? = null,
    val subs: List<FightSubStepItem>? = null
) : HolderData
