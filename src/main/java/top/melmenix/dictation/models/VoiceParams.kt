/*
 * Carries ids and options for a voice request, with seven fields that accept null.
 */
package top.melmenix.dictation.models

/**
 * Omitted w_ids becomes null, but omitted round_review_id becomes 0.
 */
data class VoiceParams(val uid: Int,
                       val child_id: Int,
                       val voice_uid: Int?,
                       val voice_cid: Int?,
                       val is_dub: Int?,
                       val homework_id: Long?,
                       val ver: Int,
                       val voice_ids: List<Int>?,
                       val w_ids: List<Int>? = null,
                       val round_review_id: Int? = 0) : AESParams()
