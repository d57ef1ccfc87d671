/*
 * Versioned voice list holder; voice_list may be null, and prefix defaults to empty.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class DubVoiceBean(
    val not_modify: Int,
    val ver: Int,
    var prefix: String = "",
    val openning:Int,
    val voice_list: List<DubVoiceItem>?
) : IKeepProguard
