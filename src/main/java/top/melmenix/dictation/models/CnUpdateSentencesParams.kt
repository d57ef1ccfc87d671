/*
 * Ids that locate one lesson, plus an index and a CnWaitingSentences list, extending AESParams.
 */
package top.melmenix.dictation.models

data class CnUpdateSentencesParams(
    val uid: Int,
    val child_id: Int,
    val type_id: Int,
    val press_id: Int,
    val book_id: Int,
    val lesson_id: Int,
    val index: Int,
    val sentences: List<CnWaitingSentences>
) : AESParams()
