/*
 * Carries user, child and optional voice ids with hw_id and ver as AESParams.
 */
package top.melmenix.dictation.models

data class EnVoiceParams(
    val uid: Int,
    val child_id: Int,
    val voice_uid: Int?,
    val voice_cid: Int?,
    val is_dub: Int?,
    val hw_id: Long,
    val ver: Int,
    val voice_ids: List<Int>,
    val w_ids: List<Int>? = null,
    val round_review_id: Int? = 0
) : AESParams()
