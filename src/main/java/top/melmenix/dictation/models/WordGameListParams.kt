/*
 * Carries a required uid with nullable child_id and class_id, as AESParams.
 */
package top.melmenix.dictation.models

data class WordGameListParams(
    val uid: Int,
    val child_id: Int?,
    val class_id: Int?
) : AESParams()
