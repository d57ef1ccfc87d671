package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

//词性分组，如名词 放着名词对应的所有词组
data class CnDictionarySubMenu(
    val key: String,
    val list: MutableList<CnDictionaryWord>,
    var type_id: Int,
) : HolderData
