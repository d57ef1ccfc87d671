/*
 * Holds uid, child_id and an optional hearing_id_list that defaults to null.
 */
package top.melmenix.dictation.models

data class FlashcardsListParams(
    val uid: Int, val child_id: Int, val hearing_id_list: List<Int>? = null
) : AESParams()
