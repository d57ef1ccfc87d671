/*
 * Carries homework check data, with lessons, words and wrongs kept in paired en_ and cn_
 * properties.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

/**
 * Only type_id, id, haus_id and is_wrong are non-null. en_words and en_wrongs are ArrayLists, so
 * their contents stay mutable even though the properties are val.
 */
data class HwCheckBeforeBean(
    val prefix: String?,// 前缀
    val type_id: Int,
    val id: Long,// 作业id
    val wrong_ids: List<Int>?,// 错题数组
    val right_ids: List<Int>?,// 对题数组
    val peek_ids: List<Int>?,// 偷看数组
    val img_url: List<String>?,// 图片url
    val haus_id: Int,
    val en_lessons: List<EnLessonItem>?,// 课程
    val cn_lessons: List<HomeworkLessonBean>?,
    val en_words: ArrayList<EnWordItem>?,// 词
    val cn_words: ChildWordBean2?,// 字
    val en_wrongs: ArrayList<EnWordItem>?,// 错词
    val cn_wrongs: ChildWordBean2?,// 错字
    val is_wrong: Int,
) : IKeepProguard
