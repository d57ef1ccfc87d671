package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 *
 * 语言包语言列表
 */

data class LangListBean(
    val not_modify: Int,//0表示有更新，1表示无更新
    val ver: Int,//版本号
    val prefix: String,//内容url的前缀
    val lang_list: List<LangItem>?,//语言列表
) : HolderData {
}
