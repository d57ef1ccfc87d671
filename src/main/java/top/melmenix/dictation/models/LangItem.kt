package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 *
 * 语言资源
 */

data class LangItem(
    val lang_name: String,//语言名称
    val cn_name: String,//中文翻译语言名称
    val mother_tongue: String,//说该语言的人群
    val rtl: Int,//阅读方向，0从左到右，1从右到左
    val img_url: String,//图标url
    val voice_url: String,//语言学习语音
) : HolderData {
}
