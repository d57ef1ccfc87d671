package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 *
 * 语言包翻译内容
 */


data class LangTranslateBean(
    val not_modify: Int,//0表示有更新，1表示无更新
    val ver: Int,//版本号
    val translate_items: List<TranslateItem>?,//更新后的内容
) : HolderData {
}
