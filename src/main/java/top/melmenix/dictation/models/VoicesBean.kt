/*
 * Combines a remaining count, four id fields and a nullable list of VoiceUserBean groups.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class VoicesBean(val dict_remain_times: Int,
                      val default_id: Int,
                      val talk_id: Int,
                      val narrator_id: Int,
                      val cn_id: Int,
                      val voice_list: List<VoiceUserBean>?) : IKeepProguard
