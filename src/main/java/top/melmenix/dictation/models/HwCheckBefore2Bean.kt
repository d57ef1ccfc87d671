/*
 * Carries homework check data as read-only values; the prefix, id lists, image URLs and lesson
 * lists are all nullable.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

/**
 * Equality, hashCode and copy cover all eleven properties.
 */
data class HwCheckBefore2Bean(
    val prefix: String?,// 前缀
    val dict_type: Int,// 词典类型
    val child_id: Int,// 孩子id
    val type_id: Int,
    val id: Long,// 作业id
    val wrong_ids: List<Int>?,// 错题数组
    val right_ids: List<Int>?,// 对题数组
    val peek_ids: List<Int>?,// 偷看数组
    val img_url: List<String>?,// 图片url
    val en_lessons: List<EnLessonItem2>?,
    val cn_lessons: List<CnLessonItem2>?,
) : IKeepProguard
