/*
 * Pairs user, child and type/press/book/lesson ids with an index and a list of EnWaitingSentences.
 */
package top.melmenix.dictation.models

data class EnUpdateSentencesParams(
    val uid: Int,
    val child_id: Int,
    val type_id: Int,
    val press_id: Int,
    val book_id: Int,
    val lesson_id: Int,
    val index: Int,
    val sentences: List<EnWaitingSentences>,
) : AESParams()
