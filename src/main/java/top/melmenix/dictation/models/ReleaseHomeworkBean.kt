/*
 * Holds a released homework's Long id plus its dict_remain_times count.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class ReleaseHomeworkBean(
    val id: Long,
    val dict_remain_times: Int,
) : IKeepProguard
