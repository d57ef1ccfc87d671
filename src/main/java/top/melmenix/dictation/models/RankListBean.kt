/*
 * A ranking page: page count, optional own entry, optional rows.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class RankListBean(
    val page_count: Int,
    val self_item: RankMySelfBean?,
    val rank_list: List<RankBean>?
) : IKeepProguard
