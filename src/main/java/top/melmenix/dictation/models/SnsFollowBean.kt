package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

/**
 * 关注返回
 */
data class SnsFollowBean(val tip: String?) : IKeepProguard
