/*
 * Pairs an integer code with a message string for a follow response.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class coBookFollowBean(
    val code: Int,
    val msg: String
) : IKeepProguard
