/*
 * Pairs two nullable CnFightWord lists as one adapter item; both default to null.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class CnFightWordListPair(
    val leftList: List<CnFightWord>? = null,
    val rightList: List<CnFightWord>? = null,
) : HolderData
