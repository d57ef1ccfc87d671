/*
 * Holds the cn_book and en_book details; either one may be null.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class TextbookDetailBean(
    val cn_book: TextbookDetailData?,
    val en_book: TextbookDetailData?,
) : IKeepProguard
