package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * 描述：英语阅读详情
 */
data class EnReadingDetailBean(
    val not_modify: Int,
    val ver: Int,
    val title: String?,//标题
    var prefix: String?,// 引导语
    var voice_url: String?,// 录音
    val pre_text: String?,//预览文
    val pre_cn: String?,//引导文（中文）
    val remark: String?,//备注
    val dialog_list: List<List<EnHearingDialogBean>?>?,//查看全文
    var exam_block: List<EnHearingExamBlockBean>?,//学习资料
    val word_list: List<EnHearingWordBean>?,//生词默写
): HolderData
