package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

// 朗读背诵目录单元数据
data class CnRepeatMenuBean(
    val units: List<CnRepeatUnitItem>?
) : IKeepProguard
