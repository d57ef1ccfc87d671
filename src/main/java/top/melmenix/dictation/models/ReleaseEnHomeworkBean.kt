/*
 * Holds a released English homework's hw_id and its dict_remain_times count.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class ReleaseEnHomeworkBean(
    val hw_id: Long,
    val dict_remain_times: Int,
) : IKeepProguard
