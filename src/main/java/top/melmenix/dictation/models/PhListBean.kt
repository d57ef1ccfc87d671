/*
 * Pairs an optional prefix with nullable lists of EnPhItem and CnPyItem.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class PhListBean(
    val prefix: String?,
    val ph_list: List<EnPhItem>?,
    val py_list: List<CnPyItem>?,
    val is_scan: Int,
) : IKeepProguard
