/*
 * Carries a uid, a child id, opp_cid and a list of word strings as AESParams.
 */
package top.melmenix.dictation.models

data class GetHandwritePathParams(
    val uid: Int,
    val child_id: Int,
    val opp_cid: Int,
    val word_list: List<String>,
) : AESParams()
