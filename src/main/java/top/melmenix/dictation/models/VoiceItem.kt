/*
 * Unlike VoiceBean, url here is non-null, and sid is 0 when it is not passed.
 */
package top.melmenix.dictation.models

data class VoiceItem(
    val id: Int,
    val url: String,
    val sid: Int = 0
) : AESParams()
