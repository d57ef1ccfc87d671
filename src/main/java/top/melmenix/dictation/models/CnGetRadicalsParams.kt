/*
 * Extends AESParams with three required Int ids and a required string list, none defaulted.
 */
package top.melmenix.dictation.models

data class CnGetRadicalsParams(
    val uid: Int,
    val child_id: Int, // 学生id
    val opp_cid: Int,
    val word_list: List<String>, // 词语列表
) : AESParams()
