package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**中英课文信息*/
data class CnEnWordsItem(
    val id: Int,
    val title: String?,
    val author: String?,
    val dynasty: String?,
    val translators: List<String>?,
    val translator_list: List<List<TranslatorItem>>?,
    val block_list: List<List<CnEnAtomItem>>?,
    val explain: String?,
    val notes: String?,
    val pre_notes: String?
) : HolderData
