package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

//字典列表
data class CnDictListBean(
    val url: String?,
    val list: List<CnDictMenuBean>?
) : IKeepProguard
