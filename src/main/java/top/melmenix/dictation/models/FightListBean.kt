/*
 * Pairs two nullable lists of fight entries, pub_list and my_list.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class FightListBean(
    val pub_list: List<FightItemBean>?,
    val my_list: List<FightItemBean>?
) : IKeepProguard
