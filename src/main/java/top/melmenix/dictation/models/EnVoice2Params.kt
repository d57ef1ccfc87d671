/*
 * Carries press and book ids plus lists of w_ids and voice_ids as AESParams.
 */
package top.melmenix.dictation.models

data class EnVoice2Params(
    val press_id: Int,
    val book_id: Int,
    val w_ids: List<Int>,
    val voice_ids: List<Int>,
) : AESParams()
