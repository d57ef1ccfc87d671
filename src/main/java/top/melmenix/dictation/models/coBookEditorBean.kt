/*
 * Pairs an integer code with a message string for an editor response.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class coBookEditorBean(
    val code: Int,
    val msg: String
) : IKeepProguard
