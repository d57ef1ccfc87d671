package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

/**
 * Fight detail response. All four lists are nullable, so readers must handle null lessons,
 * radicals, scores or en_lessons, not only empty lists.
 */
data class FightDetailBean(
    val id: Int,
    val is_en: Int,//1=英语 0=中文
    val difficult_type: Int,//收藏字单词的难度,2=普通 3=难点
    val dict_type: Int, //字典类型 1=专项字默写,2=词句,3=单词
    val title: String,//标题
    val prefix: String,//音频资源前缀
    val voice_uid: Int,//1女声，2男声
    val preview_hideid: Int,//用来判断听力试题是否需要答案提示，当hideid小于此值时，提示一遍听力答案
    val type_id: Int,//听写演练 1， 周试卷 2， 听写演练月试卷 3
    val press_id: Int,//出版社id
    val book_id: Int,//教材id
    val word_count: Int,//搜索时的字数或词数
    val lessons: List<CnLessonItem2>?,
    val radicals: List<WordRadical>?,//搜索时的部首
    val scores: List<WordScore>?, //单词或句子分值
    val en_lessons: List<EnLessonItem2>?, //英语单元列表
) : IKeepProguard
