package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

// 详情页面数据
data class CnPyDetailBean(
    val title: String?,
    val ph: String?,
    val ph_cn: String?,
    val prefix: String?,
    val img_list: List<String>?,
    val ph_list: List<CnPhWord>?,
    val main_points: List<String>?,
    val words: List<CnPhWord>?,
    val sentences: List<CnPhWord>?,
) : IKeepProguard
