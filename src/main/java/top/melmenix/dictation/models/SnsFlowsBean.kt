package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

/**
 * 社交动态列表
 */
data class SnsFlowsBean(val prefix: String?, val list: List<SnsFlowItem>?) : IKeepProguard
