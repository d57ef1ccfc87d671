/*
 * Ten Int fields with no defaults, so callers must supply every value when building the record.
 */
package top.melmenix.dictation.models

data class SnsLikeParams(
    val uid: Int,
    val child_id: Int,
    val opp_uid: Int,
    val opp_child_id: Int,
    val source_id: Int,
    val flow_id: Int,
    val hw_id: Int,
    val del: Int,
    val e_id: Int,
    val is_good: Int,
) : AESParams()
