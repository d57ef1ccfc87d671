/*
 * Pairs a title with an ordered list of grouped city items.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class PinyinPdfTemplate4(
    val title: String,
    val unit_list: List<PinyinPdfTemplate4CitiesItem>
) : IKeepProguard
