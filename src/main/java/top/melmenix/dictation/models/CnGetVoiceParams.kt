/*
 * Bundles user, child and voice ids with word ids and word texts as an AESParams subtype.
 */
package top.melmenix.dictation.models

data class CnGetVoiceParams(
    val uid: Int,
    val child_id: Int,
    val voice_id: Int,
    val w_ids: List<Int>,
    val word_list: List<String>
) : AESParams()
