/*
 * Wraps one non-null tips string, and equality compares only that field.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class HwHistoryDeleteBean(
    val tips: String,// 提示语
) : IKeepProguard
