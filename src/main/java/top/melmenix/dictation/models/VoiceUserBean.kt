/*
 * Groups a nullable list of VoiceBean entries under one uid, with display text and a mutable
 * selection flag.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class VoiceUserBean(val uid: Int,
                         val prefix: String?,
                         val title: String?,
                         val vip: Int?,
                         val voices: List<VoiceBean>?,
                         val cn: Int,
                         var select: Boolean = false) : HolderData
