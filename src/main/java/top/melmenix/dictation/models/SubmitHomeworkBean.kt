/*
 * Wraps a single tip string that may be null.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class SubmitHomeworkBean(
    //提示信息，可空
    val tip: String?
): IKeepProguard
