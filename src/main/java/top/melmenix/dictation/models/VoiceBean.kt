/*
 * Pairs a voice id with a url that may be null.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class VoiceBean(
    val id: Int,
    val url: String?
) : IKeepProguard
