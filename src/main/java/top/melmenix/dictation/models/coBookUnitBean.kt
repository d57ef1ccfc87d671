/*
 * Immutable response holding an integer code and a message, marked as IKeepProguard.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class coBookUnitBean(
    val code: Int,
    val msg: String,
) : IKeepProguard
