/*
 * Holds a homework list response as a nullable list of EnHomeworkBean.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class EnHwListBean(
    val list: List<EnHomeworkBean>?
) : IKeepProguard
