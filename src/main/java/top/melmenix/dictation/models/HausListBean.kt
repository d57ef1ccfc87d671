/*
 * Pairs remain_count with a nullable list of HausItem entries.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class HausListBean(
    val remain_count: Int,
    val list: List<HausItem>?
) : IKeepProguard
