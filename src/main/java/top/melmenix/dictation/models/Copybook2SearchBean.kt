/*
 * Pairs a result page index with an optional pinyin template.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class Copybook2SearchBean(
    val pageindex: Int,
     val py_item2: PinyinPdfTemplate2?
): IKeepProguard
