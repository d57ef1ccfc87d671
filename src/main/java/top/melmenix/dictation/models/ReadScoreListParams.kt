/*
 * Score-list query parameters; the two id lists and the channel default to null, so callers may
 * leave them out.
 */
package top.melmenix.dictation.models

data class ReadScoreListParams(
    val uid: Int,
    val child_id: Int,
    val type_id: Int,
    val key_id: Int,
    val lid_list: List<Int>? = null,
    val mid_list: List<Int>? = null,
    val channel_id: Int? = null
) : AESParams()
