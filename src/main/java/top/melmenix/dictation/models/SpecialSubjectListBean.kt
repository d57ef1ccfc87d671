/*
 * Pairs an optional prefix with an optional list of special subjects.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class SpecialSubjectListBean(
    val prefix: String?,
    val list: List<SpecialSubjectBean>?,
) : IKeepProguard
