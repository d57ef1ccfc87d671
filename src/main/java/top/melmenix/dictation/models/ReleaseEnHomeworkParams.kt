/*
 * Parameters for releasing an English homework, sent as an AESParams subclass.
 */
package top.melmenix.dictation.models

data class ReleaseEnHomeworkParams(
    val book_id: Int,
    val child_id: Int?,
    val class_id: Int?,
    val press_id: Int,
    val title: String,
    val type_id: Int,
    val valid_days: Int,
    val lessons: ArrayList<EnLessonItem>?,
    val wrongs: ArrayList<EnWordItem>?,
    val is_hide: Int,
    val preview_hide: Int,
    val cid_list: List<Int>?,
    val teach_flag: Int?,
) : AESParams()
