/*
 * Holds one nullable tip string for a homework check result.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class HomeworkCheckBean(
    val tip: String?
) : IKeepProguard {

}
