/*
 * Holds one listening item's detail: dialogs as a list of lists, exam and text blocks, words, and
 * audio and PDF URLs.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

/**
 * exam_block, is_test, pdf_url, prefix and voice_url are var and can change after construction.
 */
data class EnHearingDetailBean(
    val title: String?,
    val dialog_list: List<List<EnHearingDialogBean>>?,
    var exam_block: List<EnHearingExamBlockBean>?,
    val is_block: Int,
    var is_test: Int,
    val exam_translate: Int,
    val text_translate: Int,
    val not_modify: Int,
    var pdf_url: String?,
    val pre_text: String?,
    val pre_cn: String?,
    var prefix: String?,
    val text_block: List<EnHearingTextBlockBean>?,
    val ver:Int,
    var voice_url: String?,
    val word_list: List<EnHearingWordBean>?,
) : IKeepProguard
