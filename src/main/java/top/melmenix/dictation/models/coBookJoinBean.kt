/*
 * Holds a response carrying an integer code and a message string.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class coBookJoinBean(
    val code: Int,
    val msg: String
) : IKeepProguard
