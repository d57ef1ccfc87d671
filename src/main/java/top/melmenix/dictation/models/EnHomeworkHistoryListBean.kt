/*
 * Wraps the non-nullable list of homework history records in one object.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class EnHomeworkHistoryListBean(
    val history_list: List<EnHomeworkHistoryBean>
) : IKeepProguard
