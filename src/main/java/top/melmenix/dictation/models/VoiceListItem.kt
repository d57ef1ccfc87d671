/*
 * Describes one voice entry with nullable text fields and a mutable selection flag.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * Since select is a constructor property, toggling it changes equals and hashCode results.
 */
data class VoiceListItem(val uid: Int,
                         val title: String?,
                         val vip: Int,
                         val url: String?,
                         val img_url: String?,
                         val cn: Int,
                         val is_user: Int,
                         var select: Boolean = false,
                         val word_count: Int = 0,
                         val use_times: Int = 0) : HolderData
