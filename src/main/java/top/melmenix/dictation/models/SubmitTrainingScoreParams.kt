/*
 * Training score parameters built on AESParams; every field is non-null, score and book_id default
 * to -1, and the others default to 0.
 */
package top.melmenix.dictation.models

data class SubmitTrainingScoreParams(
    val uid: Int,
    val child_id: Int,
    val type_id: Int = 0,
    val id: Int = 0,
    val score: Int = -1,
    val type_id2: Int = 0,
    val press_id: Int = 0,
    val book_id: Int = -1
) : AESParams()
