/*
 * Describes a textbook as a HolderData item for adapters.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * Only id is non-null; every text field, including cover, may be null.
 */
data class DictationBookBean(
        /** id*/
        val id: Long,
        /** 年级*/
        val grade: String?,
        /** 科目*/
        val subject: String?,
        /** 学期*/
        val term: String?,
        /** 出版单位*/
        val press: String?,
        val cover: String?
) : HolderData
