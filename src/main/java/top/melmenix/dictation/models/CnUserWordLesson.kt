/*
 * Holds one lesson's content under lesson_id: two lists of waiting words, two of sentences, and
 * diys items, each defaulting to null.
 */
package top.melmenix.dictation.models

import java.util.ArrayList

data class CnUserWordLesson(
    val lesson_id: Int,
    val waiting_words: ArrayList<CnWaitingWord>? = null,
    val waiting_words2: ArrayList<CnWaitingWord>? = null,
    val sentences: ArrayList<CnWaitingSentences>? = null,
    val sentences2: ArrayList<CnWaitingSentences>? = null,
    val diys: ArrayList<CnWordItem>? = null
) : WordOrWordsModel
