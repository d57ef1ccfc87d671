/*
 * Request parameters: uid, child_id, wids and del must be given; is_new defaults to 1, the other
 * ints to 0.
 */
package top.melmenix.dictation.models

data class StarKnowWidsParams(
    val uid: Int,
    val child_id: Int,
    val type_id: Int = 0,
    val game_type: Int = 0,
    val is_star: Int = 0,
    val wids: List<Int>,
    val del: Int,
    val is_new: Int = 1,
) : AESParams()
