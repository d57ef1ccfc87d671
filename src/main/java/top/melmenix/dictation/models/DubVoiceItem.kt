/*
 * Pairs a voice id with a mutable url that defaults to empty.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class DubVoiceItem(
    val id: Int,
    var url: String = ""
) : IKeepProguard
