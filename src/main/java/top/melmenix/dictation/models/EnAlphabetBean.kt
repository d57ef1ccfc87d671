/*
 * Holds a prefix and two voice lists, any of which may be null.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class EnAlphabetBean(
    val prefix: String?,
    val voices: List<EnAlphabetVoiceItem>?,
    val voices2: List<EnAlphabetVoiceItem>?
) : IKeepProguard
