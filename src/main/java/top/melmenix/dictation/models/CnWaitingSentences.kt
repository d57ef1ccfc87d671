/*
 * Pairs an id with its CnWordSentence list, which defaults to null when omitted.
 */
package top.melmenix.dictation.models

import java.util.ArrayList

data class CnWaitingSentences(
    val id: Int,
    val sentences: ArrayList<CnWordSentence>? = null
) : WordOrWordsModel
