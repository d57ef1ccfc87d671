/*
 * Groups DubTipsBean entries under two optional prefix strings, and every field is nullable.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class DubTipsListBean(
    val prefix: String?,
    val prefix2: String?,
    val list: List<DubTipsBean>?
) : IKeepProguard
