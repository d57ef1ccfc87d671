/*
 * Holds one entry with a text field l and an optional url.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class EnAlphabetVoiceItem(
        val l: String,
        val url: String?
) : IKeepProguard
