/*
 * Wraps a list of homework history entries in one response object.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class HomeworkHistoryListBean(val history_list: List<HomeworkHistoryBean>) :  IKeepProguard
