/*
 * Gathers the arguments for creating a homework set into one AESParams subtype. The in-line
 * comments group the fields into set-generation fields, set-level options and a VIP flag. As a
 * data class it gets value equality and copy.
 */
package top.melmenix.dictation.models

/**
 * Callers must give uid, child_id, title, valid_days, is_hide and preview_hide. review_day and
 * ai_type default to 0, and is_vip defaults to 0 but may be null. Every other field is nullable
 * with no default, so an absent value must be passed as null explicitly.
 */
data class CnHwParams(val uid: Int,
                      val child_id: Int,
                      val review_day : Int = 0,
    //----------需要生成作业集的字段----------
                      val teach_uid: Int?,
                      val t_name: String?,
                      val class_id: Int?,
                      val cid_list: List<Int>?,
                      val voice_uid: Int?,
                      val voice_cid: Int?,
                      val is_dub: Int?,
                      val difficult_type: Int?,
                      val dict_type: Int?,
                      val type_id: Int?,
                      val press_id: Int?,
                      val book_id: Int?,
                      val lesson_id: Int?,
                      val round_id: Int?,
    //----------需要生成作业集的字段----------

    //-------------针对作业集的参数-------------
                      val title: String,
                      val valid_days: Int,
                      val lessons: List<CnLessonItem2>?,
                      val is_hide: Int,
                      val preview_hide: Int,
                      val teach_flag: Int?,
                      val show_result: Int?,
    //-------------针对作业集的参数-------------

    //vip字段标识
                      val is_vip: Int? = 0,
                      val ai_type: Int = 0
) : AESParams()
