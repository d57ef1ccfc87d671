/*
 * Request parameters built on AESParams; uid, child_id, title, valid_days, is_hide and
 * preview_hide are required, while every other field may be null.
 */
package top.melmenix.dictation.models

data class FightOrderParams(
    val uid: Int,
    val child_id: Int,
    val teach_uid: Int?,
    val t_name: String?,
    val class_id: Int?,
    val cid_list: List<Int>?,
    val voice_uid: Int?,
    val difficult_type: Int?,
    val dict_type: Int?,
    val type_id: Int?,
    val press_id: Int?,
    val book_id: Int?,
    val title: String,
    val valid_days: Int,
    val lessons: List<CnLessonItem2>?,
    val is_hide: Int,
    val preview_hide: Int,
    val teach_flag: Int?,
    val show_result: Int?
) : AESParams()
