/*
 * Pairs two nullable CnFightWord values as one adapter item; both default to null.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class CnFightWordPair(
    val leftWord: CnFightWord? = null,
    val rightWord: CnFightWord? = null
) : HolderData
