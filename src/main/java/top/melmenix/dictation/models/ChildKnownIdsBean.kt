/*
 * Response with not_modify and ver integers plus four non-null lists of Int ids, two prefixed cn
 * and two en.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class ChildKnownIdsBean(
    val not_modify: Int,
    val ver: Int,

    val cn_know_ids: List<Int>,
    val cncn_star_ids_know_ids: List<Int>,
    val en_know_ids: List<Int>,
    val en_star_ids: List<Int>,
) : HolderData
