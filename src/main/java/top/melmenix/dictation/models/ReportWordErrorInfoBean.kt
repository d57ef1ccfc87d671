/*
 * Carries an integer result and an optional message, and implements IKeepProguard.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class ReportWordErrorInfoBean(
    val result: Int,
    val msg: String?
) : IKeepProguard
