/*
 * Wraps a list of HomeworkBean items in one IKeepProguard object.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class HwListBean(
    val list: List<HomeworkBean>
) : IKeepProguard
