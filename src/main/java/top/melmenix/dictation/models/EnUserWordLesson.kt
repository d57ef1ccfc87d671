/*
 * One lesson's entry, whose sentences and diys default to null when omitted.
 */
package top.melmenix.dictation.models

data class EnUserWordLesson(
    val lesson_id: Int,
    val sentences: ArrayList<EnWaitingSentences>? = null,
    val diys: ArrayList<EnWordItem>? = null,
) : WordOrWordsModel
