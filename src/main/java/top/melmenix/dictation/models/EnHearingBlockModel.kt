/*
 * Holds one listening block's descriptions, titles and overall voice link, and passes -1 as the
 * third EnHearingExamItemModel argument.
 */
package top.melmenix.dictation.models

data class EnHearingBlockModel(
        override val id: Int,
        val pre_cn: String?,//题目描述
        val pre_text: String?,//题目描述
        override val start_sec: Int,
        val title: String?,
        val title_cn: String?,
        val title_img: String?,
        val voice_url: String?//总的语音链接
) : EnHearingExamItemModel(id, start_sec, -1)
