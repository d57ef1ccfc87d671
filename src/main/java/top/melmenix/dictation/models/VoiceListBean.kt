/*
 * Bundles four id fields with a voice item list that can be null and must be checked.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class VoiceListBean(val default_id: Int,
                         val cn_id: Int,
                         val talk_id: Int,
                         val narrator_id: Int,
                         val list: List<VoiceListItem>?) : IKeepProguard
