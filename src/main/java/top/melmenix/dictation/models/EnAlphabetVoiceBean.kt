/*
 * Holds a prefix and one voice list, neither of which may be null.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class EnAlphabetVoiceBean(
    val prefix: String,
    val voices: List<EnAlphabetVoiceItem>
) : IKeepProguard
