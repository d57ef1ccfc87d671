/*
 * Groups an id with an optional EnWordSentence list that is null by default.
 */
package top.melmenix.dictation.models

import java.util.ArrayList

data class EnWaitingSentences(
    val id: Int,
    val sentences: ArrayList<EnWordSentence>? = null,
) : WordOrWordsModel
