/*
 * Groups the values for one request in an immutable data class, so equals, hashCode, toString and
 * copy come from these constructor properties; it extends AESParams and adds no behaviour of its
 * own.
 */
package top.melmenix.dictation.models

/**
 * Only review_day, is_vip and ai_type have defaults, each 0; every other argument must be passed,
 * even nullable ones, and is_vip can still be set to null.
 */
data class EnHwParams(
    val uid: Int,
    val child_id: Int,
    val review_day: Int = 0,
    val teach_uid: Int?,
    val t_name: String?,
    val class_id: Int?,
    val cid_list: List<Int>?,
    val voice_cid: Int?,
    val is_dub: Int?,
    val difficult_type: Int?,
    val dict_type: Int?,
    val type_id: Int?,
    val press_id: Int?,
    val book_id: Int?,
    val lesson_id: Int?,
    val round_id: Int?,
    val title: String,
    val valid_days: Int,
    val lessons: List<EnLessonItem2>?,
    val is_hide: Int,
    val preview_hide: Int,
    val teach_flag: Int?,
    val show_result: Int?,
    val show_ph: Int?,
    val is_vip: Int? = 0,
    val ai_type: Int = 0
) : AESParams()
