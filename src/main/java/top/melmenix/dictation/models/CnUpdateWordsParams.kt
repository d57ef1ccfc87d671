/*
 * Ids that locate one lesson, plus an index and the CnWaitingWord entries in waiting_words.
 */
package top.melmenix.dictation.models

data class CnUpdateWordsParams(
    val uid: Int,
    val child_id: Int,
    val type_id: Int,
    val press_id: Int,
    val book_id: Int,
    val lesson_id: Int,
    val index: Int,
    val waiting_words: List<CnWaitingWord>
) : AESParams()
