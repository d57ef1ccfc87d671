/*
 * Pairs an id with its CnWordItem list, which defaults to null when omitted.
 */
package top.melmenix.dictation.models

import java.util.ArrayList

data class CnWaitingWord(
    val id: Int,
    val words: ArrayList<CnWordItem>? = null
) : WordOrWordsModel
